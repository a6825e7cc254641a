/*
 * Records a chosen onboarding outcome as a Mixpanel event and advances the flow to the age
 * question when invoked as a function, and any other variant returns Unit without effect.
 */
package onboarding

import app.core.MixpanelManager
import app.ui.viewmodel.OnboardingStep
import app.ui.viewmodel.OnboardingUiState
import app.ui.viewmodel.OnboardingViewModel
import app.ui.viewmodel.copy
import org.json.JSONObject

// Variant 0 selects the outcome at index (the library variants 1 and 2 stay in the pending copy).
internal class OnboardingOutcomeAction(
    internal val subject: Any,
    internal val index: Int,
    internal val variant: Int,
    internal val argument: Any,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                val viewModel = subject as OnboardingViewModel
                // The argument must be a list whose element at index is a String, so a wrong type
                // or out-of-range index throws before anything is tracked.
                val outcome = (argument as List<*>)[index] as String
                val jo = JSONObject()
                jo.put("outcome", outcome)
                MixpanelManager.track("onboardingSelectOutcome", jo)
                val flow = viewModel.state
                var copy: OnboardingUiState
                var value: OnboardingUiState
                // The loop retries from a fresh read until the swap succeeds, so a concurrent
                // state update is not overwritten.
                do {
                    value = flow.value
                    copy = value.copy(outcome = outcome, step = OnboardingStep.ASK_AGE)
                } while (!flow.compareAndSet(value, copy))
                Unit
            }

            else -> Unit
        }
    }
}
