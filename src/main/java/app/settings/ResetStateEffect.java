/*
 * Sets a Boolean state to false when the permissions view state reports battery optimization
 * disabled. Each invoke runs a fresh copy from create, which checks the flag once and returns Unit
 * without suspending.
 */
package app.settings;

import app.ui.viewmodel.PermissionsUiState;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ResetStateEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final State viewModelState;
    public final MutableState sourceState;

    public ResetStateEffect(State viewModelState, MutableState sourceState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModelState = viewModelState;
        this.sourceState = sourceState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only the two captured states go into the new copy; the value argument is dropped.
        return new ResetStateEffect(this.viewModelState, this.sourceState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetStateEffect effect = (ResetStateEffect) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, throwOnFailure rethrows it before any state is read.
        kotlin.ResultKt.throwOnFailure(result);
        // The held value must be a PermissionsUiState or the cast throws. When the flag is true,
        // sourceState becomes false; when it is false, sourceState keeps its current value.
        if (((PermissionsUiState) this.viewModelState.getValue()).batteryOptimizationDisabled) {
            this.sourceState.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
