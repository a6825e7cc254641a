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
        BudgetActions function3 = BudgetActions.decreaseBudgetContent;
        // The numeric keys identify each lambda's group and must stay unique and stable.
        cachedLambda1 = new ComposableLambda(-435457255, function3, false);
        BudgetActions function32 = BudgetActions.increaseBudgetContent;
        cachedLambda2 = new ComposableLambda(-658465328, function32, false);
        ButtonLabels function33 = ButtonLabels.finishLabel;
        cachedLambda3 = new ComposableLambda(1357194632, function33, false);
    }
}
