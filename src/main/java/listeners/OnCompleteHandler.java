package listeners;

import android.util.Log;

import app.core.MixpanelManager;

import com.eldevo.app.BuildConfig;
import com.eldevo.app.activities.GoogleSignInActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Task completion handlers; kind 0 is the Firebase sign-in result of GoogleSignInActivity.
 */
public final class OnCompleteHandler implements OnCompleteListener {
    private final Object target;
    private final int kind;

    public OnCompleteHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        // Kind 0: either way the sign-in screen closes; the auth state listener picks up a new user.
        GoogleSignInActivity activity = (GoogleSignInActivity) target;
        if (task.isSuccessful()) {
            if (BuildConfig.LOG_ENABLED) {
                Log.d(activity.tag, "signInWithCredential:success");
            }
            MixpanelManager.trackEvent("googleSignInSuccess");
        } else {
            if (BuildConfig.LOG_ENABLED) {
                Log.w(activity.tag, "signInWithCredential:failure " + task.getException());
            }
            MixpanelManager.trackError("signInWithCredentialFailure", String.valueOf(task.getException()), 4);
        }
        activity.finish();
    }
}
