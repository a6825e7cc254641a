/*
 * Listens for RevenueCat paywall events. The two success events, a completed purchase and a
 * completed restore, each pass the new CustomerInfo to SubscriptionManager and then call
 * $onComplete. The other events only forward to PaywallListener.DefaultImpls, so cancellations,
 * starts and errors leave subscription state and the callback untouched.
 */
package app.clearspace.addapp;

import app.core.SubscriptionManager;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PaywallCallbacks implements PaywallListener {
    /**
     * Called once per successful purchase or restore, after SubscriptionManager has been updated.
     */
    public final Function0 $onComplete;

    public PaywallCallbacks(Function0 function0) {
        this.$onComplete = function0;
    }

    @Override // com.revenuecat.purchases.ui.revenuecatui.PaywallListener
    public final void onPurchaseCancelled() {
        PaywallListener.DefaultImpls.onPurchaseCancelled(this);
    }

    @Override // com.revenuecat.purchases.ui.revenuecatui.PaywallListener
    public final void onPurchaseCompleted(CustomerInfo customerInfo, StoreTransaction storeTransaction) {
        Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
        Intrinsics.checkNotNullParameter(storeTransaction, "storeTransaction");
        PaywallListener.DefaultImpls.onPurchaseCompleted(this, customerInfo, storeTransaction);
        // SubscriptionManager gets the customer info before $onComplete runs, so anything the
        // callback triggers can already read the updated entitlement state.
        SubscriptionManager.INSTANCE.onReceived(customerInfo);
        this.$onComplete.invoke();
    }

    @Override // com.revenuecat.purchases.ui.revenuecatui.PaywallListener
    public final void onPurchaseError(PurchasesError purchasesError) {
        // No callback on errors: the dialog stays up and $onComplete is not called.
        PaywallListener.DefaultImpls.onPurchaseError(this, purchasesError);
    }

    @Override // com.revenuecat.purchases.ui.revenuecatui.PaywallListener
    public final void onPurchaseStarted(com.revenuecat.purchases.Package packageToPurchase) {
        PaywallListener.DefaultImpls.onPurchaseStarted(this, packageToPurchase);
    }

    @Override // com.revenuecat.purchases.ui.revenuecatui.PaywallListener
    public final void onRestoreCompleted(CustomerInfo customerInfo) {
        Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
        PaywallListener.DefaultImpls.onRestoreCompleted(this, customerInfo);
        SubscriptionManager.INSTANCE.onReceived(customerInfo);
        // A restore is treated the same as a purchase: the subscription state is updated, then the
        // completion callback runs.
        this.$onComplete.invoke();
    }

    @Override // com.revenuecat.purchases.ui.revenuecatui.PaywallListener
    public final void onRestoreError(PurchasesError purchasesError) {
        PaywallListener.DefaultImpls.onRestoreError(this, purchasesError);
    }

    @Override // com.revenuecat.purchases.ui.revenuecatui.PaywallListener
    public final void onRestoreStarted() {
        PaywallListener.DefaultImpls.onRestoreStarted(this);
    }
}
