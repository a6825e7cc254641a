/*
 * Coroutine body that copies the text fields of a LocalGoal into two Compose states when it runs.
 * The goal and both states are fixed at construction and carried into each new instance made by
 * create. invoke builds that instance and runs invokeSuspend with Unit.
 */
package app.settings;

import com.eldevo.app.data.LocalGoal;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class GoalTextSync extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LocalGoal goal;

    public final MutableState goalText;

    public final MutableState subtext;

    public GoalTextSync(LocalGoal localGoal, MutableState goalText, MutableState subtext, Continuation continuation) {
        super(2, continuation);
        this.goal = localGoal;
        this.goalText = goalText;
        this.subtext = subtext;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GoalTextSync(this.goal, this.goalText, this.subtext, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GoalTextSync) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        LocalGoal localGoal = this.goal;
        // A null goal leaves goalText and subtext untouched. Otherwise both are overwritten, goal
        // text first, with what getGoal and getSubtext return.
        if (localGoal != null) {
            this.goalText.setValue(localGoal.getGoal());
            this.subtext.setValue(localGoal.getSubtext());
        }
        return Unit.INSTANCE;
    }
}
