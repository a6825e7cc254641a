/*
 * Writes its string under AppMonitorManager.sessionAlarmsKey in a MutablePreferences, replacing
 * any earlier value. create makes a new instance with the same value, bound to the given
 * preferences, and invoke runs that instance's body immediately and returns Unit.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendStringWriterD extends SuspendLambda implements Function2 {
    public Object preferences;
    public final String value;

    public SuspendStringWriterD(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        SuspendStringWriterD instance = new SuspendStringWriterD(this.value, completion);
        instance.preferences = preferences;
        return instance;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The work runs on the fresh instance from create, which holds the preferences; an
        // argument that is not a MutablePreferences fails this cast.
        SuspendStringWriterD instance = (SuspendStringWriterD) create((MutablePreferences) preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as outcome is rethrown here, before the set, so nothing is written.
        ResultKt.throwOnFailure(outcome);
        ((MutablePreferences) this.preferences).set(AppMonitorManager.sessionAlarmsKey, this.value);
        return Unit.INSTANCE;
    }
}
