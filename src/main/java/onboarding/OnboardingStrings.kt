package onboarding

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.OnboardingOptionButton
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.ui.viewmodel.OnboardingViewModel
import com.eldevo.app.R

/** Texts of the onboarding answers, and the outcome question. */
object OnboardingStrings {
    /** The outcome answers (keys); their texts are the strings onboarding_answer_<key>. */
    val outcomes = listOf("less screen time", "better sleep", "more focus", "more time for people")

    /** The shown text of an intention key; it also becomes the Home goal text. */
    fun localizedIntention(context: Context, intention: String): String = when (intention) {
        "be present" -> context.getString(R.string.onboarding_intention_be_present)
        "find calm" -> context.getString(R.string.onboarding_intention_find_calm)
        else -> context.getString(R.string.onboarding_intention_find_focus)
    }

    /** The string onboarding_answer_<key> for an answer key, or null when the app has none (e.g. a server option). */
    fun localizedAnswer(context: Context, answer: String?): String? {
        if (answer == null) return null
        val name = "onboarding_answer_" + answer.lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_')
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else null
    }

    @Composable
    fun OutcomeScreen(viewModel: OnboardingViewModel) {
        val context = LocalContext.current
        QuestionPage(context.getString(R.string.onboarding_outcome_header)) {
            outcomes.forEachIndexed { index, outcome ->
                OnboardingOptionButton(onClick = { OnboardingOutcomeAction(viewModel, index, 0, outcomes).invoke() }) {
                    AnswerLabelContent(context, 0, outcome).invoke(this)
                }
            }
        }
    }
}

/** A question page: the header, then the answers one under another (scrolling when they do not fit). */
@Composable
internal fun QuestionPage(header: String, answers: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(SurfaceColor).verticalScroll(remember { ScrollState(0) }).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(header, style = TextStyle(color = TextColor, fontSize = 18.sp, textAlign = TextAlign.Center))
        Spacer(Modifier.size(24.dp))
        answers()
    }
}
