// Stands in for RevenueCat purchases (billing): nothing is ever bought here, so no entitlement is active unless a test grants one.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.util.Date

enum class CacheFetchPolicy { CACHED_OR_FETCHED, FETCH_CURRENT }

class PurchasesError(val message: String)

/** One entitlement of a customer, whether it is in force now, the product behind it and its dates. */
class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val productIdentifier: String = "",
    val originalPurchaseDate: Date = Date(0),
    val expirationDate: Date? = null,
)

/** The customer's entitlements by identifier. */
class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos) {
    override fun toString() = "CustomerInfo(entitlements=${entitlements.all.keys})"
}

/** What configure needs: the context and the project's API key. */
class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

/** The purchases client; without a store behind it, every customer has no entitlement. */
class Purchases private constructor() {
    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(CustomerInfo(EntitlementInfos(emptyMap())))
    }

    /** The app user is forgotten; the anonymous user that follows holds no entitlement. */
    fun logOut(callback: ReceiveCustomerInfoCallback? = null) {
        callback?.onReceived(CustomerInfo(EntitlementInfos(emptyMap())))
    }

    companion object {
        private var shared: Purchases? = null
        val isConfigured: Boolean get() = shared != null
        val sharedInstance: Purchases get() = shared ?: throw IllegalStateException("Purchases is not configured")

        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases().also { shared = it }
    }
}
