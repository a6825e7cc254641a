/*
 * A coroutine body that calls the stored callback only when the captured flag is true, then
 * finishes without suspending. create rebuilds it with the same flag and callback, and invoke runs
 * it and always returns Unit.
 */
package app.clearspace.addapp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeIfActive extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Flag fixed at construction; a new instance is needed for a different value, because create
     * copies this one.
     */
    public final boolean $active;
    /**
     * Called at most once per run, and only when $active is true.
     */
    public final Function0 $onShown;

    public InvokeIfActive(boolean z, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$active = z;
        this.$onShown = function0;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeIfActive(this.$active, this.$onShown, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        InvokeIfActive invokeIfActive = (InvokeIfActive) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned, since the body yields
        // nothing else.
        invokeIfActive.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.$active) {
            this.$onShown.invoke();
        }
        return Unit.INSTANCE;
    }
}
