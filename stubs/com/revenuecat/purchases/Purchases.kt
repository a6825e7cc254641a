// Stands in for RevenueCat purchases (billing): nothing is ever bought here, so no entitlement is active unless a test grants one.
package com.revenuecat.purchases

import android.content.Context
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date
import java.util.UUID

enum class CacheFetchPolicy { CACHED_OR_FETCHED, FETCH_CURRENT }

class PurchasesError(val message: String) {
    override fun toString() = "PurchasesError(message=$message)"
}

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

/**
 * The purchases client. Without a store behind it a purchase fails and a restore finds nothing: a customer has only
 * the entitlements a test granted with [grantEntitlement]. The offering comes from the settings
 * `eldevo.purchases.offering` ("identifier:package,package", default "default:monthly,annual") and
 * `eldevo.purchases.offerings.error` (any text: fetching offerings fails with it).
 */
class Purchases private constructor() {
    var appUserID: String = anonymousId()
        private set
    private val granted = mutableMapOf<String, MutableSet<String>>()

    /** Set, it is told the current customer info at once (later updates come through the paywall's listener). */
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            value?.onReceived(customerInfo())
        }

    fun logIn(newAppUserID: String) {
        appUserID = newAppUserID
    }

    /**
     * fetchPolicy is ignored in this stub; RevenueCat uses it to choose between cache and network.
     */
    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo())
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        val error = System.getProperty("eldevo.purchases.offerings.error")
        if (!error.isNullOrEmpty()) {
            callback.onError(PurchasesError(error))
            return
        }
        // Unlike RevenueCat, offerings come from this setting: "pro:monthly, annual" gives
        // offering pro with packages monthly and annual; "pro" alone gives none.
        val setting = System.getProperty("eldevo.purchases.offering", "default:monthly,annual")
        val identifier = setting.substringBefore(':')
        val packages = setting.substringAfter(':', "").split(',').filter { it.isNotBlank() }.map { Package(it.trim()) }
        val offering = Offering(identifier, emptyMap(), packages, null)
        callback.onReceived(Offerings(offering))
    }

    /** Only tests call this: the current app user now holds the entitlement (as if bought elsewhere). */
    fun grantEntitlement(identifier: String) {
        granted.getOrPut(appUserID) { mutableSetOf() }.add(identifier)
    }

    /** A purchase completes only for a customer a test granted an entitlement; otherwise there is no store to pay. */
    internal fun purchase(packageToPurchase: Package, onError: (PurchasesError) -> Unit, onSuccess: (StoreTransaction, CustomerInfo) -> Unit) {
        if (granted[appUserID].isNullOrEmpty()) {
            onError(PurchasesError("The purchase could not be made: no billing store is available"))
        } else {
            onSuccess(StoreTransaction(listOf(packageToPurchase.identifier)), customerInfo())
        }
    }

    /** Restores what the current app user holds, which is only what a test granted. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(customerInfo())
    }

    private fun anonymousId() = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

    private fun customerInfo() =
        CustomerInfo(EntitlementInfos(granted[appUserID].orEmpty().associateWith { EntitlementInfo(it, true) }))

    /** The app user is forgotten; the anonymous user that follows holds no entitlement. */
    fun logOut(callback: ReceiveCustomerInfoCallback? = null) {
        appUserID = anonymousId()
        callback?.onReceived(customerInfo())
    }

    companion object {
        private var shared: Purchases? = null
        val isConfigured: Boolean get() = shared != null
        /**
         * RevenueCat throws UninitializedPropertyAccessException here; this stub throws
         * IllegalStateException.
         */
        val sharedInstance: Purchases get() = shared ?: throw IllegalStateException("Purchases is not configured")

        /** A new configure replaces the client (and what was granted to it). */
        fun configure(configuration: PurchasesConfiguration): Purchases = Purchases().also { shared = it }
    }
}
