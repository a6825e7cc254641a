/*
 * Exposes RevenueCat customer info and the premium entitlement as Kotlin state flows. Loading the
 * class runs refreshCustomerInfo, which requests current customer info from Purchases when the SDK
 * is configured and otherwise reports purchasesNotConfiguredBeforeRefresh. INSTANCE implements
 * UpdatedCustomerInfoListener, and its onReceived publishes the info, tracks it in Mixpanel and
 * sets entitlementFlow to the "premium" entitlement.
 */
package app.core;

import android.util.Log;

import com.revenuecat.purchases.CacheFetchPolicy;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener;

import com.eldevo.app.BuildConfig;
import com.revenuecat.purchases.EntitlementInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionManager implements UpdatedCustomerInfoListener {

    public static final SubscriptionManager INSTANCE = new SubscriptionManager();
    public static final MutableStateFlow<CustomerInfo> customerInfoFlow = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow<EntitlementInfo> entitlementFlow = StateFlowKt.MutableStateFlow(null);
    /**
     * Read-only view of entitlementFlow, which holds null until onReceived first runs.
     */
    public static final StateFlow<EntitlementInfo> entitlementState = FlowKt.asStateFlow(entitlementFlow);

    static {
        // Java runs this block after the field initialisers above, so the flows already exist when
        // the refresh starts.
        refreshCustomerInfo();
    }

    public static final void refreshCustomerInfo() {
        Boolean logEnabled = BuildConfig.LOG_ENABLED;
        Intrinsics.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d("SubscriptionManager", "refreshCustomerInfo");
        }
        if (Purchases.Companion.isConfigured()) {
            // The reply goes to a CustomerInfoCallback rather than to this listener.
            Purchases.Companion.getSharedInstance().getCustomerInfo(CacheFetchPolicy.FETCH_CURRENT, new CustomerInfoCallback());
        } else {
            // Flags 6 blank the null context and give fresh props, so the report carries only its
            // type.
            MixpanelManager.trackError("purchasesNotConfiguredBeforeRefresh", null, 6);
        }
    }

    @Override
    public final void onReceived(CustomerInfo customerInfo) {
        try {
            Intrinsics.checkNotNullParameter(customerInfo, "customerInfo");
            String message = "onReceived " + customerInfo;
            Intrinsics.checkNotNullParameter(message, "message");
            Boolean logEnabled = BuildConfig.LOG_ENABLED;
            Intrinsics.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
            if (logEnabled) {
                Log.d("SubscriptionManager", message);
            }
            JSONObject defaults = MixpanelManager.defaultProps;
            JSONObject props = new JSONObject();
            props.put("customerInfo", customerInfo.toString());
            // The whole customer info is sent as one string property.
            MixpanelManager.track("receivedFreshCustomerInfo", props);
            customerInfoFlow.setValue(customerInfo);
            // Map.get yields null when there is no premium entitlement, which clears
            // entitlementState.
            entitlementFlow.setValue(customerInfo.getEntitlements().get("premium"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
