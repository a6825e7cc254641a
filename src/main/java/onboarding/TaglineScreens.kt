package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.components.OnboardingOptionButton
import app.ui.viewmodel.OnboardingViewModel
import com.eldevo.app.R

/** The intention question (step ASK_INTENTION); the choice becomes the Home goal. */
object TaglineScreens {
    @Composable
    fun TaglineScreen(viewModel: OnboardingViewModel) {
        val context = LocalContext.current
        QuestionPage(context.getString(R.string.onboarding_intention_header)) {
            listOf("be present", "find calm", "find focus").forEachIndexed { variant, intention ->
                OnboardingOptionButton(onClick = OnboardingTaglineAction(viewModel, context, variant)) {
                    OnboardingButtonContent(OnboardingStrings.localizedIntention(context, intention), 0).invoke(this)
                }
            }
        }
    }
}
