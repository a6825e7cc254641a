package app.core;

import ac.Function2;
import f4.b_2;
import ob.Unit;
import sb.Continuation;
import tb.CoroutineSingletons;
import ub.SuspendLambda;

/**
 * Suspend block that stores millis as a Long under lastErrorReportKey.
 */
public final class SuspendLongWriter extends SuspendLambda implements Function2 {
    public Object collector;
    public final long millis;

    public SuspendLongWriter(long millis, Continuation completion) {
        super(2, completion);
        this.millis = millis;
    }

    @Override
    public final Continuation create(Object collector, Continuation completion) {
        SuspendLongWriter instance = new SuspendLongWriter(this.millis, completion);
        instance.collector = collector;
        return instance;
    }

    @Override
    public final Object invoke(Object preferences, Object obj2) {
        // The preferences object becomes the collector of a fresh instance, so this instance's own
        // collector is never read.
        SuspendLongWriter instance = (SuspendLongWriter) create((b_2) preferences, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj carries a failure from a previous step, so the write is skipped.
        c9.b_2.y0(obj);
        ((b_2) this.collector).d(AppMonitorManager.lastErrorReportKey, new Long(this.millis));
        return Unit.INSTANCE;
    }
}
