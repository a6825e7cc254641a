package app.settings;

import app.ui.viewmodel.SettingsState;

import n0.h1_2;
import n0.o3_2;

/**
 * Effect that resets sourceState to false once the view model reports that battery optimization is
 * disabled.
 */
public final class ResetStateEffect extends ub.i_2 implements ac.e_2 {
    public final o3_2 viewModelState;
    public final h1_2 sourceState;

    public ResetStateEffect(o3_2 viewModelState, h1_2 sourceState, sb.e_2 continuation) {
        super(2, continuation);
        this.viewModelState = viewModelState;
        this.sourceState = sourceState;
    }

    @Override
    public final sb.e_2 create(Object value, sb.e_2 continuation) {
        return new ResetStateEffect(this.viewModelState, this.sourceState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetStateEffect effect = (ResetStateEffect) create(scope, (sb.e_2) continuation);
        ob.y_2 unit = ob.y_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tb.a_2 coroutineSuspended = tb.a_2.COROUTINE_SUSPENDED;
        c9.b_2.y0(result);
        // The value is read when the effect runs, not when it is created. When optimization is
        // still enabled, sourceState is left as it is.
        if (((SettingsState) this.viewModelState.getValue()).batteryOptimizationDisabled) {
            this.sourceState.setValue(Boolean.FALSE);
        }
        return ob.y_2.a;
    }
}
