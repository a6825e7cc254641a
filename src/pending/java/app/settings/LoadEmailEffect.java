package app.settings;

import com.eldevo.app.data.User;

import n0.h1_2;

/**
 * Effect that copies the user's email into emailState. It does nothing when either the user or the
 * email is null.
 */
public final class LoadEmailEffect extends ub.i_2 implements ac.e_2 {
    public final User user;
    public final h1_2 emailState;

    public LoadEmailEffect(User user, h1_2 emailState, sb.e_2 continuation) {
        super(2, continuation);
        this.user = user;
        this.emailState = emailState;
    }

    @Override
    public final sb.e_2 create(Object value, sb.e_2 continuation) {
        return new LoadEmailEffect(this.user, this.emailState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs to completion synchronously and never suspends, so Unit is always returned.
        LoadEmailEffect effect = (LoadEmailEffect) create(scope, (sb.e_2) continuation);
        ob.y_2 unit = ob.y_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tb.a_2 coroutineSuspended = tb.a_2.COROUTINE_SUSPENDED;
        c9.b_2.y0(result);
        User user = this.user;
        if (user != null) {
            String email = user.getEmail();
            // A null email leaves any earlier value in emailState unchanged rather than clearing
            // it.
            if (email != null) {
                this.emailState.setValue(email);
            }
        }
        return ob.y_2.a;
    }
}
