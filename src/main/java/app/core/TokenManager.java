/*
 * Holds the current Firebase ID token in a static field that AuthTokenInterceptor reads and that
 * AuthStateTokenSync and IdTokenRefreshListener write. Loading the class registers
 * AuthStateTokenSync with FirebaseAuth, so from then on the token follows the sign-in state.
 */
package app.core;

import android.util.Log;

import com.eldevo.app.BuildConfig;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class TokenManager {
    public static final ArrayList listeners = new ArrayList();
    public static String token;

    static {
        FirebaseAuth.getInstance().addIdTokenListener(new AuthStateTokenSync());
    }

    public static void addListener(Function1 listener) {
        listeners.add(listener);
        String current = token;
        // A known token is passed to the new listener at once; when there is none yet, nothing is
        // called here.
        if (current != null) {
            listener.invoke(current);
        }
    }

    public static void refreshIdToken() {
        if (BuildConfig.LOG_ENABLED) {
            Log.d("TokenManager", "refreshingIdToken");
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            user.getIdToken(false).addOnCompleteListener(new IdTokenRefreshListener());
        } else if (BuildConfig.LOG_ENABLED) {
            Log.w("TokenManager", "refresh id token failed: current user is null");
        }
    }
}
