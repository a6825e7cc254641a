package app.settings;

import android.content.Context;
import android.widget.Toast;

import com.eldevo.app.R;

/**
 * Effect that shows a short toast with the settings_rae_success message.
 */
public final class ShowRaeSuccessToast extends ub.i_2 implements ac.e_2 {
    public final Context context;

    public ShowRaeSuccessToast(Context context, sb.e_2 continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final sb.e_2 create(Object value, sb.e_2 continuation) {
        return new ShowRaeSuccessToast(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowRaeSuccessToast effect = (ShowRaeSuccessToast) create(scope, (sb.e_2) continuation);
        ob.y_2 unit = ob.y_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tb.a_2 coroutineSuspended = tb.a_2.COROUTINE_SUSPENDED;
        c9.b_2.y0(result);
        Context context = this.context;
        // Duration 0 is Toast.LENGTH_SHORT. The context must be able to show UI, because the toast
        // is shown right away.
        Toast.makeText(context, context.getString(R.string.settings_rae_success), 0).show();
        return ob.y_2.a;
    }
}
