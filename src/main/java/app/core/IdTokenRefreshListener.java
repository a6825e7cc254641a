/*
 * Completion callback for TokenManager.refreshIdToken. A successful task stores its token in
 * TokenManager.token. A failed one leaves the old token in place, logs a warning and reports
 * refreshIdTokenFailed to Mixpanel.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.eldevo.app.BuildConfig;
import com.google.firebase.auth.GetTokenResult;

import kotlin.jvm.internal.Intrinsics;

public final class IdTokenRefreshListener implements OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            if (BuildConfig.LOG_ENABLED) {
                Log.d("TokenManager", "refresh id token successful");
            }
            TokenManager.token = ((GetTokenResult) task.getResult()).getToken();
        } else {
            String message = "refresh id token failed " + task.getException();
            if (BuildConfig.LOG_ENABLED) {
                Log.w("TokenManager", message);
            }
            // String.valueOf gives "null" for a missing exception instead of throwing.
            MixpanelManager.trackError("refreshIdTokenFailed", String.valueOf(task.getException()), 4);
        }
    }

    public IdTokenRefreshListener() {}
}
