/*
 * Adapts a Kotlin Function1 that returns Boolean to java.util.function.Predicate. Both switch
 * branches make the same call, so kind does not change the result.
 */
package app.core;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final int kind;
    public final Function1 predicate;

    public PredicateAdapter(int kind, Function1 predicate) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object t) {
        int kind = this.kind;
        Function1 predicate = this.predicate;
        switch (kind) {
            case 0:
                // The function's result is cast to Boolean and unboxed, so a non-Boolean result
                // throws ClassCastException.
                return ((Boolean) predicate.invoke(t)).booleanValue();
            default:
                return ((Boolean) predicate.invoke(t)).booleanValue();
        }
    }
}
