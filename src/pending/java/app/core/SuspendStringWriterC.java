/*
 * Stores its string under AppMonitorManager.savedAppsKey, the same key SuspendStringWriterB
 * writes, so whichever runs later leaves its value. create yields a new instance carrying the same
 * value and the given MutablePreferences. invoke builds one through create and runs its body
 * straight away, with no suspension, and returns Unit.
 */
package app.core;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendStringWriterC extends SuspendLambda implements Function2 {
    public Object preferences;
    public final String value;

    /**
     * The 2 passed to super is the arity, matching invoke's two arguments.
     */
    public SuspendStringWriterC(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        // Only instances built here get preferences; running invokeSuspend on one made by the
        // constructor would call set on null.
        SuspendStringWriterC instance = new SuspendStringWriterC(this.value, completion);
        instance.preferences = preferences;
        return instance;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The preferences object goes to a fresh instance, so this instance's own preferences are
        // never read.
        SuspendStringWriterC instance = (SuspendStringWriterC) create((MutablePreferences) preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if outcome carries a failure from a previous step, so the write is skipped.
        ResultKt.throwOnFailure(outcome);
        ((MutablePreferences) this.preferences).set(AppMonitorManager.savedAppsKey, this.value);
        return Unit.INSTANCE;
    }
}
