/*
 * Holds the Firebase ID token and its listeners as the main TokenManager does, but reaches
 * FirebaseAuth through its members. Loading the class adds a new AuthStateTokenSync to the
 * instance's b. It then runs a TokenSyncTask built from 25, the instance and that listener on t.
 * refreshIdToken reads a FirebaseUser from f and attaches IdTokenRefreshListener to the task
 * returned by c.
 */
package app.core;

import android.util.Log;

import com.eldevo.app.BuildConfig;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.tasks.TokenSyncTask;
import app.user.stored.StoredUser;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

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

    public static void addListener(Function1 listener) {
        listeners.add(listener);
        String current = token;
        if (current != null) {
            listener.invoke(current);
        }
    }

    public static void refreshIdToken() {
        // The boxed flag is read once and reused for both log calls.
        Boolean logEnabled = BuildConfig.LOG_ENABLED;
        Intrinsics.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
        if (logEnabled.booleanValue()) {
            Log.d("TokenManager", "refreshingIdToken");
        }
        FirebaseUser user = FirebaseAuth.getInstance().f;
        if (user != null) {
            // The user is cast to StoredUser to get appName, which picks the FirebaseApp whose
            // auth instance is used.
            FirebaseAuth.getInstance(FirebaseApp.getInstance(((StoredUser) user).appName)).c(user, false).addOnCompleteListener(new IdTokenRefreshListener());
        } else if (logEnabled.booleanValue()) {
            Log.w("TokenManager", "refresh id token failed: current user is null");
        }
    }
}
