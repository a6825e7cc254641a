// Stands in for RevenueCat's lambda forms of its callbacks (billing).
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    val failed = onError
    val received = onSuccess
    getOfferings(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) { received(offerings) }
        override fun onError(error: PurchasesError) { failed(error) }
    })
}
