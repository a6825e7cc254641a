package app.core;

import android.util.Log;

import ac.Function1;
import ad.ResponseBody;
import app.startup.AppFlags;
import com.eldevo.app.managers.ServerManager;
import com.eldevo.app.managers.ServerResponse;

import lb.b_2;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts a Retrofit callback to two functions; exactly one of them runs per call.
 */
public final class ServerCallback implements Callback {
    public final Function1 onFailureCallback;
    public final Function1 onSuccessCallback;

    public ServerCallback(Function1 onFailureCallback, Function1 onSuccessCallback) {
        this.onFailureCallback = onFailureCallback;
        this.onSuccessCallback = onSuccessCallback;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        b_2.m0(call, "call");
        b_2.m0(throwable, "t");
        String tag = ServerManager.TAG;
        b_2.m0(tag, "tag");
        Boolean logEnabled = AppFlags.LOG_ENABLED;
        b_2.l0(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d(tag, "onFailure");
        }
        this.onFailureCallback.invoke(throwable);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Function1 onFailure = this.onFailureCallback;
        b_2.m0(call, "call");
        b_2.m0(response, "response");
        try {
            String tag = ServerManager.TAG;
            b_2.m0(tag, "tag");
            Boolean logEnabled = AppFlags.LOG_ENABLED;
            b_2.l0(logEnabled, "LOG_ENABLED");
            if (logEnabled) {
                Log.d(tag, "onResponse");
            }
            if (response.isSuccessful()) {
                ServerResponse serverResponseBody = (ServerResponse) response.body();
                // Success needs both a 2xx status and a body whose success flag is set; anything
                // else falls through to the error path.
                if (serverResponseBody != null && serverResponseBody.getSuccess()) {
                    Function1 onSuccess = this.onSuccessCallback;
                    ServerResponse serverBody = (ServerResponse) response.body();
                    onSuccess.invoke(serverBody != null ? serverBody.getData() : null);
                    return;
                }
            }
            // Otherwise the server's "error" field from the error body becomes the failure message.
            ResponseBody errorBody = response.errorBody();
            String body;
            // A missing error body becomes "", which makes the JSONObject constructor throw, so
            // the catch reports that exception.
            if (errorBody == null || (body = errorBody.string()) == null) {
                body = "";
            }
            JSONObject jsonObject = new JSONObject(body);
            // getString throws when "error" is absent, so the fallback message is reached only if
            // it returns null.
            String successString = jsonObject.getString("error");
            String successText = successString != null ? successString : "Unknown server error";
            onFailure.invoke(new Throwable(successText));
        } catch (Exception exception) {
            onFailure.invoke(exception);
        }
    }
}
