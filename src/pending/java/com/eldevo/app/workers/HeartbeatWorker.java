package com.eldevo.app.workers;

import app.core.MixpanelManager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import c9.b_2;

import com.eldevo.app.data.serverbody.RegisterHeartbeatParamsBody;
import com.eldevo.app.managers.ServerManager;

import network.ResponseCallbacks;

import k9.m_2;

import l9.d_2;

import ob.y_2;

import q5.h_2;
import q5.p_2;

/**
 * Periodic heartbeat that registers the signed-in user with the server.
 */
public final class HeartbeatWorker extends Worker {
    public HeartbeatWorker(final Context appContext, final WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public p_2 f() {
        MixpanelManager.trackEvent("heartbeat");

        // The heartbeat is sent only when a session exists and carries a non-null id.
        m_2 session = b_2.X().f;

        final y_2 signInOrError;
        if (session != null) {
            final d_2 signedInSession = (d_2) session;
            String id = signedInSession.b.a;
            if (id != null) {
                final RegisterHeartbeatParamsBody params = new RegisterHeartbeatParamsBody(id);
                ServerManager.INSTANCE.handleResponse(ServerManager.INSTANCE.getRoutes().registerHeartbeat(params), ResponseCallbacks.onSuccess, ResponseCallbacks.onFailure);
                // Marks success of the send only; the server response arrives later through the
                // callbacks.
                signInOrError = y_2.a;
            } else {
                signInOrError = null;
            }
        } else {
            signInOrError = null;
        }

        if (signInOrError == null) {
            MixpanelManager.trackError("registerHeartbeatFailure", "noSignedInUser", 4);
        }

        // Returns the same result whether or not a heartbeat was sent; a missing user is only
        // tracked.
        return new p_2(h_2.c);
    }
}
