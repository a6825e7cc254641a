package com.eldevo.app.managers;

import app.core.AuthTokenInterceptor;
import app.core.DeviceIdCallback;
import app.core.ServerCallback;

import shared.ClientBuilder;
import shared.HttpClient;

import android.util.Log;

import registry.AppRegistry;

import com.google.android.gms.common.internal.Preconditions;

import tokens.TokenSource;
import tokens.TokenSourceKey;

import listeners.OnCompleteHandler;

import functions.Function1;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.startup.BuildFlags;

import checks.ParcelChecks;

/**
 * Process-wide singleton holding the HTTP client, the Retrofit routes and the device id.
 */
public final class ServerManager {
    public static final ServerManager INSTANCE;
    public static final int $stable;
    public static final String TAG;
    private static final HttpClient customClient;

    private static String deviceId;
    private static final ServerService routes;

    static {
        TAG = "ServerManager";
        ClientBuilder builder = new ClientBuilder();
        AuthTokenInterceptor interceptor = new AuthTokenInterceptor();
        builder.interceptors.add(interceptor);
        customClient = new HttpClient(builder);
        INSTANCE = new ServerManager();
        // Runs before routes is assigned, so grabDeviceId must not touch routes. The id arrives
        // asynchronously through the callback, so getDeviceId can return null until then.
        ServerManager.INSTANCE.grabDeviceId();
        // Every request goes through customClient, so each one passes through
        // AuthTokenInterceptor.
        Object service = new Retrofit.Builder().baseUrl("https://api.example").client(customClient).addConverterFactory(MoshiConverterFactory.create()).build().create(ServerService.class);
        ParcelChecks.checkExpressionValueIsNotNull(service, "create(...)");
        routes = (ServerService) service;
        $stable = 8;
    }

    private ServerManager() {
        super();
    }

    public final String getDeviceId() {
        return ServerManager.deviceId;
    }

    public final ServerService getRoutes() {
        return ServerManager.routes;
    }

    public final void grabDeviceId() {
        String TAG = ServerManager.TAG;
        ParcelChecks.checkParameterIsNotNull(TAG, "tag");
        if(BuildFlags.LOG_ENABLED){
            Log.d(TAG, "grabDeviceId");
        }

        DeviceIdCallback callback = DeviceIdCallback.INSTANCE;
        Object instanceDelegate = TokenSource.instance$delegate;
        AppRegistry appRegistry = AppRegistry.getInstance();
        // The condition is the literal true, so this check never fails.
        Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.");
        ((TokenSource) appRegistry.getComponent(TokenSourceKey.class)).fetchToken().addOnCompleteListener(new OnCompleteHandler(callback, 2));
    }

    /**
     * Enqueues asynchronously; the outcome is routed by ServerCallback to exactly one of onError
     * or onSuccess.
     */
    public final <T> void handleResponse(Call<ServerResponse<T>> req, Function1 onError, Function1 onSuccess) {
        ParcelChecks.checkParameterIsNotNull(req, "req");
        ParcelChecks.checkParameterIsNotNull(onError, "onError");
        ParcelChecks.checkParameterIsNotNull(onSuccess, "onSuccess");
        req.enqueue(new ServerCallback(onError, onSuccess));
    }

    /**
     * Written from the async token callback and read from any thread without synchronization.
     */
    public final void setDeviceId(String deviceId) {
        ServerManager.deviceId = deviceId;
    }
}
