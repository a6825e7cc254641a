package com.eldevo.app.services;

import app.core.TokenManager;
import app.sync.MultiActionLambda;
import com.eldevo.app.BuildConfig;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Forwards each new messaging token to TokenManager.
 */
public final class MessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(final String token) {
        if (BuildConfig.LOG_ENABLED) {
            Log.d("MessagingService", "onNewToken");
        }

        // The token is uploaded once an ID token is known (at once when one is cached).
        TokenManager.addListener(new MultiActionLambda(token, 12));
    }
}
