package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import app.ui.components.OnboardingOptionButton
import app.ui.viewmodel.OnboardingViewModel
import com.eldevo.app.R

/** The job question (step ASK_JOB) over the state's job options. */
object JobScreens {
    @Composable
    fun JobScreen(viewModel: OnboardingViewModel) {
        val context = LocalContext.current
        val jobs = viewModel.uiState.collectAsState().value.jobOptions
        QuestionPage(context.getString(R.string.onboarding_ask_job_header)) {
            jobs.forEach { job ->
                OnboardingOptionButton(onClick = SelectAnswerAction(viewModel, job, 2)) {
                    AnswerLabelContent(context, 1, job).invoke(this)
                }
            }
        }
    }
}
