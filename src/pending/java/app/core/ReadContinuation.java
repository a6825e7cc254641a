package app.core;

import app.coroutines.ResumeHandle;
import app.coroutines.impl.ContinuationFrame;
import app.datastore.sync.PreferenceLoader;

/**
 * Continuation that re-enters the loader's load with itself.
 */
public final class ReadContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final PreferenceLoader flow;

    public ReadContinuation(PreferenceLoader flow, ResumeHandle completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before load is entered again.
        this.label |= 0x80000000;
        return flow.load(null, this);
    }
}
