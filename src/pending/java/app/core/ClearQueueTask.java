/*
 * Suspend lambda that empties an EditablePreferences receiver. invoke binds the receiver to a
 * fresh task and runs its body at once. The body calls ensureMutable and clears values before
 * returning EmptyResult.
 */
package app.core;

import app.base.ResultChecks;
import app.coroutines.ResumeHandle;
import app.coroutines.impl.SuspendBlock;
import app.coroutines.state.SuspendState;
import app.functional.BinaryFunction;
import app.prefs.EditablePreferences;
import app.result.EmptyResult;

public final class ClearQueueTask extends SuspendBlock implements BinaryFunction {
    public Object preferences;

    @Override
    public final ResumeHandle create(Object receiver, ResumeHandle completion) {
        // Each call gets its own task, so the receiver field is never shared between runs.
        ClearQueueTask task = new ClearQueueTask(2, completion);
        task.preferences = receiver;
        return task;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ClearQueueTask task = (ClearQueueTask) create((EditablePreferences) receiver, (ResumeHandle) completion);
        EmptyResult unit = EmptyResult.INSTANCE;
        task.invokeSuspend(unit);
        // invoke returns EmptyResult itself rather than the body's result, though both are the
        // same object.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed outcome is rethrown before anything is cleared.
        ResultChecks.throwOnFailure(outcome);
        EditablePreferences preferences = (EditablePreferences) this.preferences;
        preferences.ensureMutable();
        preferences.values.clear();
        return EmptyResult.INSTANCE;
    }

    public ClearQueueTask(int arity, ResumeHandle completion) {
        super(arity, completion);
    }
}
