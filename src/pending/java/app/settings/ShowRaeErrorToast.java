package app.settings;

import android.content.Context;
import android.widget.Toast;

import com.eldevo.app.R;

/**
 * Effect that shows a long toast with the settings_rae_error message.
 */
public final class ShowRaeErrorToast extends ub.i_2 implements ac.e_2 {
    public final Context context;

    public ShowRaeErrorToast(Context context, sb.e_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final sb.e_2 create(Object value, sb.e_2 continuation) {
        return new ShowRaeErrorToast(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowRaeErrorToast effect = (ShowRaeErrorToast) create(scope, (sb.e_2) continuation);
        ob.y_2 unit = ob.y_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tb.a_2 coroutineSuspended = tb.a_2.COROUTINE_SUSPENDED;
        c9.b_2.y0(result);
        Context context = this.context;
        // Duration 1 is Toast.LENGTH_LONG, which gives error messages more reading time than the
        // success toast.
        Toast.makeText(context, context.getString(R.string.settings_rae_error), 1).show();
        return ob.y_2.a;
    }
}
