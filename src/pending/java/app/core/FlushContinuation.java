/*
 * Continuation frame for ActionFlowHandler.emit. Resuming saves the incoming result and re-enters
 * emit, passing this frame so emit continues its suspended call.
 */
package app.core;

import app.overlay.ActionFlowHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ActionFlowHandler flow;

    public FlushContinuation(ActionFlowHandler flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this as a resumption under the Kotlin continuation
        // convention.
        this.label |= 0x80000000;
        return flow.emit(null, this);
    }
}
