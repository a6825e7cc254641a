package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.core.MixpanelManager
import app.ui.components.OnboardingOptionButton
import app.ui.viewmodel.OnboardingStep
import app.ui.viewmodel.OnboardingViewModel
import app.ui.viewmodel.copy
import com.eldevo.app.R
import com.eldevo.app.data.HDYHOption
import kotlinx.coroutines.flow.update
import org.json.JSONObject

/** "How did you hear about us" (step ASK_HDYH) and its drill-down question. */
object HdyhScreens {
    @Composable
    fun HdyhScreen(viewModel: OnboardingViewModel) {
        val context = LocalContext.current
        val options = viewModel.uiState.collectAsState().value.hdyhOptions
        QuestionPage(context.getString(R.string.onboarding_hdyh_header)) {
            options.forEach { option ->
                OnboardingOptionButton(onClick = { selectHdyh(viewModel, option) }) {
                    AnswerLabelContent(context, 0, option.name).invoke(this)
                }
            }
        }
    }

    /** The chosen option's own question (its drilldownPrompt) with its answers. */
    @Composable
    fun DrilldownScreen(viewModel: OnboardingViewModel) {
        val state = viewModel.uiState.collectAsState().value
        QuestionPage(state.hdyhDrilldownPrompt.orEmpty()) {
            state.hdyhDrilldownOptions.forEach { answer ->
                OnboardingOptionButton(onClick = SelectAnswerAction(viewModel, answer, 1)) {
                    OnboardingButtonContent(answer, 1).invoke(this)
                }
            }
        }
    }

    /**
     * Records the option (DeferredAction kind 26): one with a drill-down prompt opens the drill-down; any other moves
     * on to the permissions step, and onStepChanged submits the answers.
     */
    private fun selectHdyh(viewModel: OnboardingViewModel, selected: HDYHOption) {
        val name = selected.name
        val properties = JSONObject()
        properties.put("hdyh", name)
        MixpanelManager.track("onboardingSelectHDYH", properties)
        val option = viewModel.uiState.value.hdyhOptions.firstOrNull { it.name == name }
        if (option != null && option.drilldownPrompt != null) {
            viewModel.state.update { state ->
                state.copy(
                    hdyhDrilldownPrompt = option.drilldownPrompt,
                    hdyhDrilldownOptions = option.drilldown ?: emptyList(),
                    hdyh = name,
                )
            }
        } else {
            viewModel.state.update { state -> state.copy(step = OnboardingStep.PERMISSIONS, hdyh = name) }
            viewModel.onStepChanged()
        }
    }
}
