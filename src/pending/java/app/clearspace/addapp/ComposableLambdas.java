/*
 * Wraps the BudgetActions decrease and increase content and the ButtonLabels finish label in
 * ComposableLambda instances. These are created once when the class is initialised and then
 * shared.
 */
package app.clearspace.addapp;

import v0.ComposableLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambda decreaseBudgetLambda;
    public static final ComposableLambda increaseBudgetLambda;
    public static final ComposableLambda finishLabelLambda;

    static {
        decreaseBudgetLambda = new ComposableLambda(-435457255, BudgetActions.decreaseBudgetContent, false);
        increaseBudgetLambda = new ComposableLambda(-658465328, BudgetActions.increaseBudgetContent, false);
        finishLabelLambda = new ComposableLambda(1357194632, ButtonLabels.finishLabel, false);
    }
}
