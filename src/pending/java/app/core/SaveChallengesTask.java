/*
 * DataStore edit lambda that stores the captured string under AppMonitorManager.challengesKey
 * ("challenges") in the MutablePreferences receiver. invoke makes a bound copy through create,
 * runs its body directly because the body has no suspension point, and returns Unit.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveChallengesTask extends SuspendLambda implements Function2 {
    public Object preferences;
    public final String value;

    public SaveChallengesTask(String value, Continuation completion) {
        // Arity 2.
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // The captured value is copied into the new task, so one instance can be invoked
        // repeatedly without runs sharing a receiver.
        SaveChallengesTask task = new SaveChallengesTask(value, completion);
        task.preferences = receiver;
        return task;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        SaveChallengesTask task = (SaveChallengesTask) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown, so nothing is written.
        ResultKt.throwOnFailure(outcome);
        ((MutablePreferences) preferences).set(AppMonitorManager.challengesKey, value);
        return Unit.INSTANCE;
    }
}
