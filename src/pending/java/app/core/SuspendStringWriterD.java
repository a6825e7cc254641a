package app.core;

import ac.Function2;
import f4.b_2;
import ob.Unit;
import sb.Continuation;
import tb.CoroutineSingletons;
import ub.SuspendLambda;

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
        SuspendStringWriterD instance = (SuspendStringWriterD) create((b_2) preferences, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        c9.b_2.y0(outcome);
        ((b_2) this.preferences).d(AppMonitorManager.sessionAlarmsKey, this.value);
        return Unit.INSTANCE;
    }
}
