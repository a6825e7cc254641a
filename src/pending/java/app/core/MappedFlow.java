/*
 * Wraps a source flow so that each collection runs through an ActionFlowHandler whose kind and
 * argument type depend on mode. collect returns COROUTINE_SUSPENDED when the source suspends, so
 * the caller resumes later, and returns Unit otherwise.
 */
package app.core;

import app.overlay.ActionFlowHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import wa.e0_2;

public final class MappedFlow implements Flow {
    public final int mode;
    public final Flow source;
    public final Object argument;

    public MappedFlow(Flow source, Object argument, int mode) {
        this.mode = mode;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        Object unit = Unit.INSTANCE;
        int mode = this.mode;
        Flow source = this.source;
        Object argument = this.argument;
        // mode selects how the source's values are handed on to the collector
        switch (mode) {
            case 0:
                Object result = source.collect(new ActionFlowHandler(4, collector, (String) argument), completion);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            default:
                // Every mode other than 0 takes this branch, so the argument must then be an e0_2;
                // a String here, or a non-String for mode 0, fails the cast when collect runs.
                Object result2 = source.collect(new ActionFlowHandler(5, collector, (e0_2) argument), completion);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : unit;
        }
    }
}
