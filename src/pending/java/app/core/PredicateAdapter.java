package app.core;

import java.util.function.Predicate;

import app.functional.UnaryFunction;

/**
 * Adapts a function that returns a Boolean to a Predicate.
 */
public final class PredicateAdapter implements Predicate {
    public final int kind;
    public final UnaryFunction predicate;

    public PredicateAdapter(int kind, UnaryFunction predicate) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object t) {
        int kind = this.kind;
        UnaryFunction predicate = this.predicate;
        // Every kind does the same thing; the result must be a non-null Boolean, or unboxing
        // fails.
        switch (kind) {
            case 0:
                return ((Boolean) predicate.invoke(t)).booleanValue();
            default:
                return ((Boolean) predicate.invoke(t)).booleanValue();
        }
    }
}
