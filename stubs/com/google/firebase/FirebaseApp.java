// Stand-in for Firebase's FirebaseApp: the process's default app, with the application context the init provider would give it.
package com.google.firebase;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }

    public Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }

    /** Storage the stand-ins keep with the app's own data (so it lasts as long as the install). */
    public SharedPreferences getStore(String name) {
        return getApplicationContext().getSharedPreferences("firebase_" + name, Context.MODE_PRIVATE);
    }
}
