/*
 * Turns a budget button tap into a click handler for the add-app screen. Index 0 decrements the
 * selected budget by one, and any other index increments it. Each tap gives haptic feedback, logs
 * an event whose newBudget comes from the current state, then calls addBudget.
 */
package app.clearspace.addapp

import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.core.MixpanelManager
import app.ui.viewmodel.AddAppUiState
import app.ui.viewmodel.AddAppViewModel

/**
 * increments or decrements the selected budget in the add-app flow.
 */
internal class BudgetAdjuster(
    private val index: Int,
    private val hapticFeedback: HapticFeedback,
    private val viewModel: AddAppViewModel,
    private val budgetState: State<AddAppUiState>,
) : () -> Unit {
    /**
     * Lets an instance be passed directly as an onClick lambda.
     */
    override fun invoke() = adjust()

    fun adjust() = when (index) {
        0 -> {
            // Decrease Budget Button
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            val eventProps = org.json.JSONObject()
            // Computed before addBudget runs. With selectedBudget 5, this logs 4, then
            // addBudget(-1) is called.
            eventProps.put("newBudget", budgetState.value.selectedBudget - 1)
            MixpanelManager.track(
                "addAppDecrementBudget",
                eventProps
            )
            viewModel.addBudget(-1)
        }
        else -> {
            // Increase Budget Button
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            val eventProps = org.json.JSONObject()
            eventProps.put("newBudget", budgetState.value.selectedBudget + 1)
            MixpanelManager.track(
                "addAppIncrementBudget",
                eventProps
            )
            viewModel.addBudget(1)
        }
    }
}
