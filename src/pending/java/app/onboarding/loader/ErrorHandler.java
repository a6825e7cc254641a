/*
 * Handler tied to a Loader; its j method receives the exception but only calls getClass on parent,
 * which throws NullPointerException if parent is null.
 */
package app.onboarding.loader;

import kc.a0_2;
import kc.b0_2;

import sb.l_2;

public final class ErrorHandler extends sb.a_2 implements b0_2 {
    public final Loader parent;

    public ErrorHandler(Loader parent) {
        super(a0_2.a);
        this.parent = parent;
    }

    @Override
    public final void j(l_2 context, Throwable exception) {
        this.parent.getClass();
    }
}
