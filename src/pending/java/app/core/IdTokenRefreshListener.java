package app.core;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.revenuecat.purchases.PurchasesOrchestrator;

import app.billing.PurchaseInfo;
import app.billing.PurchaseUpdatesListener;
import app.callbacks.TaskCallback;
import app.lifecycle.LifecycleOwnerRef;
import app.startup.AppConfig;
import app.user.IdTokenResult;
import app.util.ParcelChecks;

import java.util.List;

import org.json.JSONObject;

/**
 * Handles the result of an id token refresh.
 */
public final class IdTokenRefreshListener implements OnCompleteListener, PurchaseUpdatesListener, TaskCallback {
    public IdTokenRefreshListener(LifecycleOwnerRef owner) {}

    @Override
    public void onComplete(Task task) {
        ParcelChecks.checkNotNullParameter(task, "task");
        // On success the cached token is replaced with the new one.
        if (task.isSuccessful()) {
            Boolean logEnabled = AppConfig.LOG_ENABLED;
            ParcelChecks.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
            if (logEnabled) {
                Log.d("TokenManager", "refresh id token successful");
            }
            // Requests made after this use the new token; requests already in flight keep the old
            // one.
            TokenManager.token = ((IdTokenResult) task.getResult()).token;
        } else {
            // On failure the cached token is left as it was.
            String message = "refresh id token failed " + task.getException();
            ParcelChecks.checkNotNullParameter(message, "message");
            Boolean logEnabled = AppConfig.LOG_ENABLED;
            ParcelChecks.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
            if (logEnabled) {
                Log.w("TokenManager", message);
            }
            JSONObject defaults = MixpanelManager.defaultProps;
            Exception exception = task.getException();
            // Defaults 4 keeps this context and gives a new props object.
            MixpanelManager.trackError("refreshIdTokenFailed", String.valueOf(exception), 4);
        }
    }

    @Override
    public void onPurchasesUpdated(PurchaseInfo result, List purchases) {
        ((PurchasesOrchestrator.Companion) null).a(result, purchases);
    }

    public IdTokenRefreshListener() {}
}
