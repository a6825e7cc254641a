/*
 * Continuation frame for a suspending PreferenceLoader.load call. On resume it stores the result
 * and calls load again with itself.
 */
package app.core;

import app.datastore.sync.PreferenceLoader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferenceLoader flow;

    public CheckContinuation(PreferenceLoader flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top label bit tells load that it is resuming this frame, not starting anew.
        this.label |= 0x80000000;
        return flow.load(null, this);
    }
}
