package app.ui.settings

import com.eldevo.app.data.SavedApp

/**
 * Changes the budget of [app] by one: [kind] 0 steps down (never below zero),
 * any other value steps up.
 */
class BudgetStepper(
    val onBudgetChange: (Int) -> Unit,
    val app: SavedApp,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Clamped at zero, so a budget of 0 stays 0; stepping up has no upper bound.
            0 -> onBudgetChange(Math.max(0, app.budget - 1))
            else -> onBudgetChange(app.budget + 1)
        }
    }
}
