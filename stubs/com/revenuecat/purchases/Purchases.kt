// Stands in for RevenueCat purchases (billing): nothing is ever bought here, so no entitlement is active unless a test grants one.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

enum class CacheFetchPolicy { CACHED_OR_FETCHED, FETCH_CURRENT }

class PurchasesError(val message: String)

/** One entitlement of a customer and whether it is in force now. */
class EntitlementInfo(val identifier: String, val isActive: Boolean)

/** The customer's entitlements by identifier. */
class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos) {
    override fun toString() = "CustomerInfo(entitlements=${entitlements.all.keys})"
}

/** The purchases client; without a store behind it, every customer has no entitlement. */
class Purchases private constructor() {
    fun getCustomerInfo(fetchPolicy: CacheFetchPolicy, callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(CustomerInfo(EntitlementInfos(emptyMap())))
    }

    companion object {
        private var shared: Purchases? = null
        val isConfigured: Boolean get() = shared != null
        val sharedInstance: Purchases get() = shared ?: throw IllegalStateException("Purchases is not configured")
    }
}
