package app.core;

import android.util.Log;

import app.startup.AppFlags;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import lb.b_2;

/**
 * Stateless shared callback; a failure is only logged and leaves both flows untouched.
 */
public final class CustomerInfoCallback implements ReceiveCustomerInfoCallback {
    public static final CustomerInfoCallback INSTANCE = new CustomerInfoCallback();

    @Override
    public void onError(PurchasesError error) {
        b_2.m0(error, "error");
        String message = "refreshCustomerInfo:failed " + error;
        b_2.m0(message, "message");
        Boolean logEnabled = AppFlags.LOG_ENABLED;
        b_2.l0(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d("SubscriptionManager", message);
        }
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        b_2.m0(customerInfo, "customerInfo");
        String message = "onReceived " + customerInfo;
        b_2.m0(message, "message");
        Boolean logEnabled = AppFlags.LOG_ENABLED;
        b_2.l0(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d("SubscriptionManager", message);
        }
        // customerInfoFlow is updated before entitlementFlow, so observers of the second can rely
        // on the first being current.
        SubscriptionManager.customerInfoFlow.l(customerInfo);
        // A missing "premium" entitlement makes get return null, and that null is passed on.
        SubscriptionManager.entitlementFlow.l(customerInfo.getEntitlements().get("premium"));
    }
}
