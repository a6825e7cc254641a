/*
 * Shows a long toast with the settings_rae_error string whenever the effect is launched. invoke
 * copies the captured context into a new instance through create and runs invokeSuspend on it
 * once, returning Unit without suspending.
 */
package app.settings;

import android.content.Context;
import android.widget.Toast;

import com.eldevo.app.R;

public final class ShowRaeErrorToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;

    public ShowRaeErrorToast(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; only the context goes into the new copy.
        return new ShowRaeErrorToast(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowRaeErrorToast effect = (ShowRaeErrorToast) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so in that case no toast appears.
        kotlin.ResultKt.throwOnFailure(result);
        // The message and the toast use the same context, so the string resolves against that
        // context's resources.
        Context context = this.context;
        // A long toast gives error messages more reading time than the
        // success toast.
        Toast.makeText(context, context.getString(R.string.settings_rae_error), Toast.LENGTH_LONG).show();
        return kotlin.Unit.INSTANCE;
    }
}
