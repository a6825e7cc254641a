package app.core;

import ac.Function2;
import f4.b_2;
import ob.Unit;
import sb.Continuation;
import tb.CoroutineSingletons;
import ub.SuspendLambda;

public final class SuspendStringWriterD extends SuspendLambda implements Function2 {
    public Object collector;
    public final String value;

    public SuspendStringWriterD(String value, Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Continuation create(Object collector, Continuation completion) {
        SuspendStringWriterD instance = new SuspendStringWriterD(this.value, completion);
        instance.collector = collector;
        return instance;
    }

    @Override
    public final Object invoke(Object preferences, Object obj2) {
        SuspendStringWriterD instance = (SuspendStringWriterD) create((b_2) preferences, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons s = CoroutineSingletons.COROUTINE_SUSPENDED;
        c9.b_2.y0(obj);
        ((b_2) this.collector).d(AppMonitorManager.sessionAlarmsKey, this.value);
        return Unit.INSTANCE;
    }
}
