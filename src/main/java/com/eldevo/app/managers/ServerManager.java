/*
 * Process-wide holder of the backend Retrofit client. The static initializer builds an OkHttp
 * client with AuthTokenInterceptor, starts an asynchronous Firebase Installations id lookup, and
 * creates the ServerService implementation whose callbacks are posted to the main looper.
 * handleResponse enqueues a call with a ServerCallback that receives the error and success
 * functions. deviceId starts null and the lookup completes later, so early readers can see null.
 */
package com.eldevo.app.managers;

import app.core.AuthTokenInterceptor;
import app.core.DeviceIdCallback;
import app.core.ServerCallback;

import okhttp3.OkHttpClient;

import android.util.Log;

import com.google.firebase.installations.FirebaseInstallations;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import com.eldevo.app.BuildConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ServerManager {
    public static final ServerManager INSTANCE;
    public static final int $stable;
    public static final String TAG;
    private static final OkHttpClient customClient;

    public static String deviceId;
    public static final ServerService routes;

    static {
        TAG = "ServerManager";
        customClient = new OkHttpClient.Builder().addInterceptor(new AuthTokenInterceptor()).build();
        INSTANCE = new ServerManager();
        // Runs before routes is assigned, but only starts an asynchronous lookup, so nothing here
        // needs routes yet.
        ServerManager.INSTANCE.grabDeviceId();
        // Every request goes through customClient, so each one passes through
        // AuthTokenInterceptor.
        // The eldevo.server.url setting points the client at another server (the stand-in in runs and tests).
        String baseUrl = System.getProperty("eldevo.server.url", "https://api.example");
        Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        // The callback executor posts each Retrofit callback through a new main-looper Handler, so
        // ServerCallback's functions run on the UI thread.
        routes = new Retrofit.Builder().baseUrl(baseUrl).client(customClient).callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command)).addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(ServerService.class);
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
        if(BuildConfig.LOG_ENABLED){
            Log.d(TAG, "grabDeviceId");
        }

        DeviceIdCallback callback = DeviceIdCallback.INSTANCE;
        // On failure the callback gets a null id together with the task's exception; on success it
        // gets the id and a null exception.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> callback.invoke(task.isSuccessful() ? task.getResult() : null, task.getException()));
    }

    public static <T> void handleResponse(Call<ServerResponse<T>> req, Function1 onError, Function1 onSuccess) {
        Intrinsics.checkNotNullParameter(req, "req");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        // Enqueue returns at once. A Retrofit Call runs only once, so req must not have been
        // executed or enqueued before.
        req.enqueue(new ServerCallback(onError, onSuccess));
    }

    public static void setDeviceId(String deviceId) {
        ServerManager.deviceId = deviceId;
    }
}
