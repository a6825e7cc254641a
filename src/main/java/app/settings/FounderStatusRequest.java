/*
 * Coroutine body, in the shape of a Kotlin suspend lambda of two arguments, that starts one server
 * request for the founder status and hands its outcome to two callbacks. The three MutableState
 * objects captured at construction are shared with those callbacks. statusState and loadingState
 * go to both callbacks, and phoneNumberState goes only to the DispatchLambda. invoke builds a
 * fresh copy through create and runs invokeSuspend with Unit, which returns Unit right after
 * handleResponse is called.
 */
package app.settings;

import com.eldevo.app.managers.ServerManager;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.ui.DispatchLambda;
import app.ui.lazylists.MultiActionLambda;

public final class FounderStatusRequest extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState statusState;

    public final MutableState loadingState;

    public final MutableState phoneNumberState;

    public FounderStatusRequest(MutableState statusState, MutableState loadingState, MutableState phoneNumberState, Continuation continuation) {
        super(2, continuation);
        this.statusState = statusState;
        this.loadingState = loadingState;
        this.phoneNumberState = phoneNumberState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance bound to the given continuation; value is ignored and the
        // same three states carry over.
        return new FounderStatusRequest(this.statusState, this.loadingState, this.phoneNumberState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FounderStatusRequest) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result holds a failure, so no request starts in that case.
        kotlin.ResultKt.throwOnFailure(result);
        ServerManager serverManager = ServerManager.INSTANCE;
        MutableState statusState = this.statusState;
        MutableState loadingState = this.loadingState;
        MultiActionLambda multiActionLambda = new MultiActionLambda(9, statusState, loadingState);
        MutableState phoneNumberState = this.phoneNumberState;
        DispatchLambda dispatchLambda = new DispatchLambda(statusState, phoneNumberState, loadingState, 24);
        serverManager.handleResponse(serverManager.getRoutes().getCallFounderStatus(), multiActionLambda, dispatchLambda);
        return Unit.INSTANCE;
    }
}
