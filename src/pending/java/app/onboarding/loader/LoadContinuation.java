/*
 * Holds a Loader load's intermediate values between suspensions; invokeSuspend stores the resumed
 * result, sets the sign bit of state while keeping its lower bits, and re-enters Loader.execute
 * with this object.
 */
package app.onboarding.loader;

import android.graphics.Bitmap;

public final class LoadContinuation extends ub.c_2 {
    public Loader loader;
    public p6.o_2 owner;
    public p6.i_2 options;
    public OnboardingDefaults defaults;
    public Bitmap bitmap;
    public Object result;
    public int state;
    public final Loader parent;

    public LoadContinuation(Loader parent, sb.e_2 completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= 0x80000000;
        return Loader.execute(this.parent, null, 0, this);
    }
}
