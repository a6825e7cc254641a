/*
 * Copies a User's email into a Compose state each time the effect is launched. invoke builds a
 * fresh copy through create and runs invokeSuspend on it, which finishes without suspending and
 * returns Unit.
 */
package app.settings;

import com.eldevo.app.data.User;

import androidx.compose.runtime.MutableState;

public final class LoadEmailEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final User user;
    public final MutableState emailState;

    public LoadEmailEffect(User user, MutableState emailState, kotlin.coroutines.Continuation continuation) {
        // The arity of 2 matches the Function2 interface the lambda implements.
        super(2, continuation);
        this.user = user;
        this.emailState = emailState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored, so the new copy carries only the captured user and state.
        return new LoadEmailEffect(this.user, this.emailState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadEmailEffect effect = (LoadEmailEffect) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        User user = this.user;
        // A null user or a null email leaves emailState at whatever it already held, so this
        // effect never clears it.
        if (user != null) {
            String email = user.getEmail();
            if (email != null) {
                this.emailState.setValue(email);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
