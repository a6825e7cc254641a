/*
 * Firebase ID-token listener that keeps TokenManager.token in step with the sign-in state. With a
 * signed-in user, it asks for the ID token without forcing a refresh and hands the result to
 * tokenUpdateHandler, only logging a failure. With no user, it sets the stored token to null.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import com.eldevo.app.BuildConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AuthStateTokenSync implements FirebaseAuth.IdTokenListener {
    /**
     * Called when the auth state or the ID token changes.
     */
    public void onIdTokenChanged(FirebaseAuth auth) {
        Intrinsics.checkNotNullParameter(auth, "auth");
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            // Passing false lets Firebase return its cached token unless that token has expired.
            Task<GetTokenResult> task = user.getIdToken(false);
            task.addOnSuccessListener(tokenUpdateHandler.INSTANCE::invoke).addOnFailureListener(e -> Log.w("TokenManager", "getIdToken failed " + e));
        }
        if (auth.getCurrentUser() == null) {
            if (BuildConfig.LOG_ENABLED) {
                Log.d("TokenManager", "user signed out, resetting token");
            }
            TokenManager.token = null;
        }
    }
}
