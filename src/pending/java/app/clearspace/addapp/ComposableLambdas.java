package app.clearspace.addapp;

import v0.ComposableLambda;

/**
 * Composable lambdas built once and shared, so they are not reallocated on each recomposition.
 */
public abstract class ComposableLambdas {
    public static final ComposableLambda cachedLambda1;
    public static final ComposableLambda cachedLambda2;
    public static final ComposableLambda cachedLambda3;

    static {
        // The numeric keys identify each lambda's group and must stay unique and stable.
        cachedLambda1 = new ComposableLambda(-435457255, BudgetActions.decreaseBudgetContent, false);
        cachedLambda2 = new ComposableLambda(-658465328, BudgetActions.increaseBudgetContent, false);
        cachedLambda3 = new ComposableLambda(1357194632, ButtonLabels.finishLabel, false);
    }
}
