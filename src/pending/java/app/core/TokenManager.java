package app.core;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;

import app.base.PlatformApp;
import app.functional.UnaryFunction;
import app.startup.AppConfig;
import app.tasks.TokenSyncTask;
import app.user.SignedInUser;
import app.user.stored.StoredUser;
import app.util.ParcelChecks;

import java.util.ArrayList;

/**
 * Holds the current id token and the listeners for it.
 */
public final class TokenManager {
    public static final ArrayList listeners = new ArrayList();
    public static String token;

    static {
        FirebaseAuth instance = FirebaseAuth.getInstance();
        AuthStateTokenSync listener = new AuthStateTokenSync();
        instance.b.add(listener);
        TokenSyncTask task = new TokenSyncTask(25, instance, listener);
        instance.t.execute(task);
    }

    /**
     * A listener added while a token is cached is called at once with that token.
     */
    public static void addListener(UnaryFunction listener) {
        listeners.add(listener);
        String current = token;
        if (current != null) {
            listener.invoke(current);
        }
    }

    public static void refreshIdToken() {
        Boolean logEnabled = AppConfig.LOG_ENABLED;
        ParcelChecks.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
        if (logEnabled.booleanValue()) {
            Log.d("TokenManager", "refreshingIdToken");
        }
        SignedInUser user = FirebaseAuth.getInstance().f;
        // Without a signed-in user nothing is refreshed, and a warning is logged when logging is
        // on.
        if (user != null) {
            // The refresh does not force a new token; its result goes to IdTokenRefreshListener.
            FirebaseAuth.getInstance(PlatformApp.getInstance(((StoredUser) user).appName)).c(user, false).addOnCompleteListener(new IdTokenRefreshListener());
        } else if (logEnabled.booleanValue()) {
            Log.w("TokenManager", "refresh id token failed: current user is null");
        }
    }
}
