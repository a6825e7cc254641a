/*
 * Records a heartbeat event and, when a signed-in Firebase user with a uid exists, sends that uid
 * to the server's heartbeat route through ServerManager with the shared response callbacks.
 * heartbeatSent is set only on the send path; when it stays null, a registerHeartbeatFailure error
 * is tracked under noSignedInUser, which also covers a null uid. Result.success is returned in
 * every case, so WorkManager never retries this work because no user was signed in.
 */
package com.eldevo.app.workers;

import app.core.MixpanelManager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import com.eldevo.app.data.serverbody.RegisterHeartbeatParamsBody;
import com.eldevo.app.managers.ServerManager;

import network.ResponseCallbacks;

import kotlin.Unit;

public final class HeartbeatWorker extends Worker {
    public HeartbeatWorker(final Context appContext, final WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public Result doWork() {
        MixpanelManager.trackEvent("heartbeat");

        // The heartbeat is sent only when a user is signed in and has a non-null id.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        final Unit heartbeatSent;
        if (user != null) {
            String id = user.getUid();
            if (id != null) {
                final RegisterHeartbeatParamsBody params = new RegisterHeartbeatParamsBody(id);
                ServerManager.INSTANCE.handleResponse(ServerManager.INSTANCE.getRoutes().registerHeartbeat(params), ResponseCallbacks.onFailure, ResponseCallbacks.onSuccess);
                heartbeatSent = Unit.INSTANCE;
            } else {
                heartbeatSent = null;
            }
        } else {
            heartbeatSent = null;
        }

        if (heartbeatSent == null) {
            MixpanelManager.trackError("registerHeartbeatFailure", "noSignedInUser");
        }

        return Result.success();
    }
}
