/*
 * Handles a tap on an onboarding answer by sending a Mixpanel event that carries the answer, then
 * writing it into the view model's state together with the next step. The steps chain age to job,
 * job to how-did-you-hear, and the drilldown to permissions, where the collected answers are
 * submitted.
 */
package onboarding

import app.core.MixpanelManager
import app.ui.viewmodel.OnboardingStep
import app.ui.viewmodel.OnboardingUiState
import app.ui.viewmodel.OnboardingViewModel
import app.ui.viewmodel.copy
import org.json.JSONObject

// Tracks the chosen answer and moves the onboarding to its next step:
// variant 0 = age, 1 = "how did you hear" drilldown, otherwise job.
internal class SelectAnswerAction(
    internal val viewModel: OnboardingViewModel,
    internal val answer: String,
    internal val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val jo = JSONObject()
                jo.put("age", answer)
                MixpanelManager.track("onboardingSelectAge", jo)
                val flow = viewModel.state
                var copy: OnboardingUiState
                var value: OnboardingUiState
                // The compare-and-set loop rereads the state after each failed swap, so an update
                // made elsewhere between reading and writing is kept rather than replaced.
                do {
                    value = flow.value
                    copy = value.copy(age = answer, step = OnboardingStep.ASK_JOB)
                } while (!flow.compareAndSet(value, copy))
            }

            1 -> {
                val flow = viewModel.state
                // The earlier hdyh choice is read once before the update so the event can report
                // it alongside the drilldown.
                val hdyh = flow.value.hdyh
                val jo = JSONObject()
                jo.put("drilldown", answer)
                jo.put("hdyh", hdyh)
                MixpanelManager.track("onboardingSelectHDYHDrilldown", jo)
                var copy: OnboardingUiState
                var value: OnboardingUiState
                do {
                    value = flow.value
                    copy = value.copy(hdyhDrilldown = answer, step = OnboardingStep.PERMISSIONS)
                } while (!flow.compareAndSet(value, copy))
                // This runs only after the loop succeeds, so the state already holds the drilldown
                // and the permissions step when the answers are submitted.
                viewModel.submitAnswers()
            }

            else -> {
                val jo = JSONObject()
                jo.put("job", answer)
                MixpanelManager.track("onboardingSelectJob", jo)
                val flow = viewModel.state
                var copy: OnboardingUiState
                var value: OnboardingUiState
                do {
                    value = flow.value
                    copy = value.copy(job = answer, step = OnboardingStep.ASK_HDYH)
                } while (!flow.compareAndSet(value, copy))
            }
        }
    }
}
