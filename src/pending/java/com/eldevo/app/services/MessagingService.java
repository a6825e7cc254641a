package com.eldevo.app.services;

import app.core.TokenManager;
import config.LogConfig;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Forwards each new messaging token to TokenManager.
 */
public final class MessagingService extends FirebaseMessagingService {
    @Override
    public void c(final String token) {
        if (LogConfig.LOG_ENABLED) {
            Log.d("MessagingService", "onNewToken");
        }

        // The token is handed over only when the listener runs with the token state.
        TokenManager.addListener(tokenState -> TokenManager.newToken(tokenState, token));
    }
}
