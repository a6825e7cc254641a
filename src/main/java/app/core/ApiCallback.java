package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.invite.BranchLinkTask;
import app.ui.lazylists.MultiActionLambda;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(call, "call");
        this.onFailureCallback.invoke(e);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Nothing reads the body, so the response is closed at once and its connection reused.
        response.close();
        // A response that fails response.isSuccessful() is reported as an IOException carrying its text.
        if (!response.isSuccessful()) {
            IOException e = new IOException("Unexpected code " + response);
            this.onFailureCallback.invoke(e);
            return;
        }
        this.onSuccessCallback.invoke();
    }
}
