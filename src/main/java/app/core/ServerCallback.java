/*
 * Adapts a Retrofit callback for ServerResponse bodies to two Kotlin functions: onResponse first
 * decides between success and failure, then calls exactly one of them. Success needs a 2xx status
 * and a non-null body whose getSuccess() is true, and the success function then receives
 * getData(). Every other outcome, including network errors and parse errors, reaches the failure
 * function as a Throwable.
 */
package app.core;

import android.util.Log;

import com.eldevo.app.BuildConfig;
import com.eldevo.app.managers.ServerManager;
import com.eldevo.app.managers.ServerResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServerCallback implements Callback {
    public final Function1 onFailureCallback;
    public final Function1 onSuccessCallback;

    /**
     * Note the order: the failure handler comes first and the success handler second.
     */
    public ServerCallback(Function1 onFailureCallback, Function1 onSuccessCallback) {
        this.onFailureCallback = onFailureCallback;
        this.onSuccessCallback = onSuccessCallback;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        if (BuildConfig.LOG_ENABLED) {
            Log.d(ServerManager.TAG, "onFailure");
        }
        this.onFailureCallback.invoke(throwable);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        ServerResponse serverBody = null;
        Throwable failure = null;
        try {
            if (BuildConfig.LOG_ENABLED) {
                Log.d(ServerManager.TAG, "onResponse");
            }
            if (response.isSuccessful()) {
                ServerResponse serverResponseBody = (ServerResponse) response.body();
                if (serverResponseBody != null && serverResponseBody.getSuccess()) {
                    serverBody = serverResponseBody;
                }
            }
            if (serverBody == null) {
                // Otherwise the server's "error" field from the error body becomes the failure message.
                ResponseBody errorBody = response.errorBody();
                String body;
                // A missing error body or a null text becomes an empty string, which new
                // JSONObject rejects with a JSONException, and that exception becomes the failure.
                if (errorBody == null || (body = errorBody.string()) == null) {
                    body = "";
                }
                JSONObject jsonObject = new JSONObject(body);
                // getString throws JSONException when the object has no "error" key; the catch
                // below turns that exception into the failure.
                String errorString = jsonObject.getString("error");
                String errorText = errorString != null ? errorString : "Unknown server error";
                failure = new Throwable(errorText);
            }
        } catch (Exception exception) {
            failure = exception;
        }
        // The handler runs after the try, so one that throws never reaches the other handler.
        if (failure == null) {
            // serverBody cannot be null here, because failure stays null only when the success
            // branch has set serverBody.
            this.onSuccessCallback.invoke(serverBody.getData());
        } else {
            this.onFailureCallback.invoke(failure);
        }
    }
}
