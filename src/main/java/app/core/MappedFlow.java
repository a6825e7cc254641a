package app.core;

import app.overlay.ActionFlowHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that forwards the source's values through an ActionFlowHandler chosen by mode (mode 0, one saved app by id;
 * the other mode stays in the pending copy).
 */
public final class MappedFlow implements Flow {
    public final int mode;
    public final Flow source;
    public final Object argument;

    /**
     * The argument's type must match the mode: a String for 0.
     */
    public MappedFlow(Flow source, Object argument, int mode) {
        this.mode = mode;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation completion) {
        Object result = source.collect(new ActionFlowHandler(4, collector, argument), completion);
        // Returning the suspended marker lets the caller suspend; any completed result is
        // replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
