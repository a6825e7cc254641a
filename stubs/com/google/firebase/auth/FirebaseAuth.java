// Stand-in for Firebase Auth: signs in with a Google ID token, keeps the user in the app's preferences, fires listeners on the main looper.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final List<AuthStateListener> authStateListeners = new ArrayList<>();
    private final List<IdTokenListener> idTokenListeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public interface IdTokenListener {
        void onIdTokenChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    private static SharedPreferences store() {
        return ActivityThread.currentApplication().getSharedPreferences("firebase_auth", Context.MODE_PRIVATE);
    }

    public synchronized FirebaseUser getCurrentUser() {
        SharedPreferences store = store();
        String uid = store.getString("uid", null);
        return uid == null ? null : new FirebaseUser(uid, store.getString("email", null), store.getString("displayName", null));
    }

    /** Reads the account from the Google ID token's claims; the uid is the same for the same Google account. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        main.post(() -> {
            try {
                String idToken = ((GoogleAuthProvider.GoogleAuthCredential) credential).idToken;
                String payload = idToken.split("\\.")[1];
                JSONObject claims = new JSONObject(new String(Base64.decode(payload, Base64.URL_SAFE), StandardCharsets.UTF_8));
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(("google.com:" + claims.getString("sub")).getBytes(StandardCharsets.UTF_8));
                StringBuilder uid = new StringBuilder();
                for (int i = 0; i < 14; i++) {
                    uid.append(String.format("%02x", hash[i]));
                }
                synchronized (this) {
                    store().edit().putString("uid", uid.toString()).putString("email", claims.optString("email", null))
                            .putString("displayName", claims.optString("name", null)).commit();
                }
                notifyListeners();
                FirebaseUser user = getCurrentUser();
                source.setResult(() -> user);
            } catch (Exception e) {
                source.setException(new IllegalArgumentException("The supplied auth credential is malformed", e));
            }
        });
        return source.getTask();
    }

    public void signOut() {
        synchronized (this) {
            store().edit().clear().commit();
        }
        notifyListeners();
    }

    public synchronized void addAuthStateListener(AuthStateListener listener) {
        authStateListeners.add(listener);
        main.post(() -> listener.onAuthStateChanged(this));
    }

    public synchronized void addIdTokenListener(IdTokenListener listener) {
        idTokenListeners.add(listener);
        main.post(() -> listener.onIdTokenChanged(this));
    }

    private synchronized void notifyListeners() {
        for (AuthStateListener listener : authStateListeners) {
            main.post(() -> listener.onAuthStateChanged(this));
        }
        for (IdTokenListener listener : idTokenListeners) {
            main.post(() -> listener.onIdTokenChanged(this));
        }
    }
}
