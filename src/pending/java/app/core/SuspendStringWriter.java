package app.core;

import ac.Function2;
import f4.b_2;
import ob.Unit;
import sb.Continuation;
import tb.CoroutineSingletons;
import ub.SuspendLambda;

/**
 * Suspend block that stores value under appUsesTodayKey in the preferences it is created with.
 */
public final class SuspendStringWriter extends SuspendLambda implements Function2 {
    public Object preferences;
    public final String value;

    public SuspendStringWriter(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation completion) {
        SuspendStringWriter instance = new SuspendStringWriter(this.value, completion);
        instance.preferences = preferences;
        return instance;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        // The preferences object goes to a fresh instance, so this instance's own preferences are
        // never read.
        SuspendStringWriter instance = (SuspendStringWriter) create((b_2) preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if outcome carries a failure from a previous step, so the write is skipped.
        c9.b_2.y0(outcome);
        ((b_2) this.preferences).d(AppMonitorManager.appUsesTodayKey, this.value);
        return Unit.INSTANCE;
    }
}
