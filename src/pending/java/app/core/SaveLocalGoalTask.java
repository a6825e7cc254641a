package app.core;

import app.base.ResultChecks;
import app.coroutines.ResumeHandle;
import app.coroutines.impl.SuspendBlock;
import app.coroutines.state.SuspendState;
import app.functional.BinaryFunction;
import app.prefs.EditablePreferences;
import app.result.EmptyResult;

/**
 * Suspend block that stores its string under the local goal preference key.
 */
public final class SaveLocalGoalTask extends SuspendBlock implements BinaryFunction {
    public Object preferences;
    public final String value;

    public SaveLocalGoalTask(String value, ResumeHandle completion) {
        // Arity 2.
        super(2, completion);
        this.value = value;
    }

    @Override
    public final ResumeHandle create(Object receiver, ResumeHandle completion) {
        // Each call makes a new task holding the same value, with the receiver taken as the
        // preferences to edit.
        SaveLocalGoalTask task = new SaveLocalGoalTask(value, completion);
        task.preferences = receiver;
        return task;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        SaveLocalGoalTask task = (SaveLocalGoalTask) create((EditablePreferences) receiver, (ResumeHandle) completion);
        EmptyResult unit = EmptyResult.INSTANCE;
        // It runs straight through without suspending and returns the unit result.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed outcome is rethrown before anything is written.
        ResultChecks.throwOnFailure(outcome);
        ((EditablePreferences) preferences).set(AppMonitorManager.localGoalKey, value);
        return EmptyResult.INSTANCE;
    }
}
