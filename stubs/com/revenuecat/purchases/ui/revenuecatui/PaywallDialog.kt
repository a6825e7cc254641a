// Stands in for RevenueCat's paywall UI (billing): a plain dialog that shows the offering's packages, buying and restoring through the purchases stand-in.
package com.revenuecat.purchases.ui.revenuecatui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreTransaction

interface PaywallListener {
    fun onPurchaseStarted(rcPackage: Package) {}
    fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {}
    fun onPurchaseError(error: PurchasesError) {}
    fun onPurchaseCancelled() {}
    fun onRestoreStarted() {}
    fun onRestoreCompleted(customerInfo: CustomerInfo) {}
    fun onRestoreError(error: PurchasesError) {}
}

class PaywallDialogOptions private constructor(
    val requiredEntitlementIdentifier: String?,
    val offering: Offering?,
    val dismissRequest: () -> Unit,
    val listener: PaywallListener?,
) {
    class Builder {
        private var requiredEntitlementIdentifier: String? = null
        private var offering: Offering? = null
        private var dismissRequest: () -> Unit = {}
        private var listener: PaywallListener? = null

        fun setRequiredEntitlementIdentifier(identifier: String?) = apply { requiredEntitlementIdentifier = identifier }
        fun setOffering(offering: Offering?) = apply { this.offering = offering }
        fun setDismissRequest(dismissRequest: () -> Unit) = apply { this.dismissRequest = dismissRequest }
        fun setListener(listener: PaywallListener?) = apply { this.listener = listener }
        fun build() = PaywallDialogOptions(requiredEntitlementIdentifier, offering, dismissRequest, listener)
    }
}

/** Shown only while the customer lacks the required entitlement; without an offering in the options, the current one is fetched. */
@Composable
fun PaywallDialog(paywallDialogOptions: PaywallDialogOptions) {
    val purchases = Purchases.sharedInstance
    val required = paywallDialogOptions.requiredEntitlementIdentifier
    val listener = paywallDialogOptions.listener
    var shouldDisplay by remember { mutableStateOf<Boolean?>(null) }
    var offering by remember { mutableStateOf(paywallDialogOptions.offering) }
    var message by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(required) {
        purchases.getCustomerInfo(CacheFetchPolicy.CACHED_OR_FETCHED, object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                shouldDisplay = required == null || customerInfo.entitlements[required]?.isActive != true
            }
            override fun onError(error: PurchasesError) { shouldDisplay = true }
        })
        if (offering == null) {
            purchases.getOfferingsWith({ message = it.message }) { offering = it.current }
        }
    }
    if (shouldDisplay != true) return
    Dialog(onDismissRequest = paywallDialogOptions.dismissRequest) {
        Column(Modifier.background(Color.White).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            offering?.let { shown ->
                Text(shown.identifier)
                // A completed purchase here only notifies the listener and leaves the dialog open,
                // unlike RevenueCat's paywall dialog, which dismisses itself after a successful
                // purchase.
                shown.availablePackages.forEach { rcPackage ->
                    Button(onClick = {
                        listener?.onPurchaseStarted(rcPackage)
                        purchases.purchase(rcPackage, { error ->
                            message = error.message
                            // This stub never treats a failure as a cancellation, so
                            // onPurchaseCancelled is never called; RevenueCat's paywall reports a
                            // user cancellation through onPurchaseCancelled instead of
                            // onPurchaseError.
                            listener?.onPurchaseError(error)
                        }) { transaction, customerInfo -> listener?.onPurchaseCompleted(customerInfo, transaction) }
                    }) { Text(rcPackage.identifier) }
                }
            }
            message?.let { Text(it) }
            TextButton(onClick = {
                listener?.onRestoreStarted()
                purchases.restorePurchases(object : ReceiveCustomerInfoCallback {
                    override fun onReceived(customerInfo: CustomerInfo) { listener?.onRestoreCompleted(customerInfo) }
                    override fun onError(error: PurchasesError) { listener?.onRestoreError(error) }
                })
            }) { Text("Restore purchases") }
            TextButton(onClick = paywallDialogOptions.dismissRequest) { Text("Close") }
        }
    }
}
