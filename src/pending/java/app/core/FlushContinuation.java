package app.core;

import app.coroutines.ResumeHandle;
import app.coroutines.impl.ContinuationFrame;
import app.overlay.ActionFlowHandler;

/**
 * Continuation that re-enters the handler's emit with itself.
 */
public final class FlushContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final ActionFlowHandler flow;

    public FlushContinuation(ActionFlowHandler flow, ResumeHandle completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before emit is entered again.
        this.label |= 0x80000000;
        return flow.emit(null, this);
    }
}
