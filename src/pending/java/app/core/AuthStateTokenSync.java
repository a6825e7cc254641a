package app.core;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.auth.TokenSuccessListener;
import app.base.PlatformApp;
import app.errors.TokenFailureListener;
import app.startup.AppConfig;
import app.user.SignedInUser;
import app.user.stored.StoredUser;
import app.util.ParcelChecks;

public final class AuthStateTokenSync {
    /**
     * Called when the auth state changes.
     */
    public static void syncToken(FirebaseAuth auth) {
        ParcelChecks.checkNotNullParameter(auth, "auth");
        SignedInUser user = auth.f;
        // With a signed-in user, a token fetch that does not force a refresh is started, and its
        // result goes to the token update handler.
        if (user != null) {
            Task task = FirebaseAuth.getInstance(PlatformApp.getInstance(((StoredUser) user).appName)).c(user, false);
            MessagingLambda handler = MessagingLambda.tokenUpdateHandler;
            task.addOnSuccessListener(new TokenSuccessListener(handler, 4)).addOnFailureListener(new TokenFailureListener(14));
        }
        // This reads the current user again, so it checks the state at this point; a signed-out
        // state clears the cached token.
        if (auth.f == null) {
            Boolean logEnabled = AppConfig.LOG_ENABLED;
            ParcelChecks.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
            if (logEnabled) {
                Log.d("TokenManager", "user signed out, resetting token");
            }
            TokenManager.token = null;
        }
    }
}
