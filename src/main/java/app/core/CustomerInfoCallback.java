/*
 * Receives the result of a customer-info refresh: on error it only logs, and on success it logs
 * and then publishes both the info and its "premium" entitlement to SubscriptionManager's two
 * flows, so observers of those flows see the new state.
 */
package app.core;

import android.util.Log;

import com.eldevo.app.BuildConfig;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CustomerInfoCallback implements ReceiveCustomerInfoCallback {
    /**
     * A shared instance that holds no fields, so one object can serve every request.
     */
    public static final CustomerInfoCallback INSTANCE = new CustomerInfoCallback();

    @Override
    public void onError(PurchasesError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        String message = "refreshCustomerInfo:failed " + error;
        Intrinsics.checkNotNullParameter(message, "message");
        // The message string is built either way, but it is logged only in builds where
        // LOG_ENABLED is true.
        Boolean logEnabled = BuildConfig.LOG_ENABLED;
        Intrinsics.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d("SubscriptionManager", message);
        }
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
        String message = "onReceived " + customerInfo;
        Intrinsics.checkNotNullParameter(message, "message");
        Boolean logEnabled = BuildConfig.LOG_ENABLED;
        Intrinsics.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d("SubscriptionManager", message);
        }
        SubscriptionManager.customerInfoFlow.setValue(customerInfo);
        // get returns null when there is no "premium" entitlement, so entitlementFlow then holds
        // null rather than keeping its earlier value.
        SubscriptionManager.entitlementFlow.setValue(customerInfo.getEntitlements().get("premium"));
    }
}
