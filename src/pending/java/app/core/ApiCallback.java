package app.core;

import ac.Function0;
import ac.Function1;
import ad.Call;
import ad.Callback;
import ad.Response;
import app.invite.BranchLinkTask;
import app.ui.lazylists.MultiActionLambda;
import lb.b_2;

import java.io.IOException;

/**
 * Exactly one of the two functions runs for each call.
 */
public final class ApiCallback implements Callback {
    public final Function0 onSuccessCallback;
    public final Function1 onFailureCallback;

    public ApiCallback(BranchLinkTask onSuccess, MultiActionLambda onFailure) {
        this.onFailureCallback = onFailure;
        this.onSuccessCallback = onSuccess;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        b_2.m0(call, "call");
        this.onFailureCallback.invoke(e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // A response that fails response.d() is reported as an IOException carrying its text.
        if (!response.d()) {
            IOException e = new IOException("Unexpected code " + response);
            this.onFailureCallback.invoke(e);
            return;
        }
        // The response body is not read or closed here.
        this.onSuccessCallback.invoke();
    }
}
