/*
 * Renders an onboarding answer or a subscription type as text inside a row, turning the raw answer
 * string into a label. The first two variants look up a localized string and fall back to the raw
 * answer when there is none. Both of those draw full width, start-aligned, in the accent colour.
 * The last variant adds a localized type prefix and always yields some subscription text.
 */
package onboarding

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AccentColor
import com.eldevo.app.R

// Variant 0 labels a localized answer, 1 a job answer, otherwise the subscription type row.
internal class AnswerLabelContent(
    internal val context: Context,
    internal val variant: Int,
    internal val answer: String?,
) {

    @Composable
    fun invoke(scope: RowScope) {
        var label: String?
        when (variant) {
            0 -> {
                // When the lookup returns null, the raw answer is shown instead, and a null answer
                // shows as an empty string.
                label = OnboardingStrings.localizedAnswer(context, answer)
                if (label == null) {
                    label = answer.orEmpty()
                }
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    style = TextStyle(color = AccentColor, textAlign = TextAlign.Start),
                )
            }

            1 -> {
                // This variant requires a non-null answer, because the !! throws a
                // NullPointerException if it is null.
                val job = answer!!
                // Only these exact lowercase keys map to string resources. For example,
                // "finance/investing" shows the finance string, while "Engineer" matches nothing
                // and is shown as typed.
                label = when (job) {
                    "artist" -> context.getString(R.string.onboarding_ask_job_artist)

                    "content creator" -> context.getString(R.string.onboarding_ask_job_content_creator)

                    "engineer" -> context.getString(R.string.onboarding_ask_job_engineer)

                    "finance/investing" -> context.getString(R.string.onboarding_ask_job_finance)

                    "founder" -> context.getString(R.string.onboarding_ask_job_founder)

                    "healthcare" -> context.getString(R.string.onboarding_ask_job_healthcare)

                    "manager" -> context.getString(R.string.onboarding_ask_job_manager)

                    "marketing" -> context.getString(R.string.onboarding_ask_job_marketing)

                    "parent" -> context.getString(R.string.onboarding_ask_job_parent)

                    "retired" -> context.getString(R.string.onboarding_ask_job_retired)

                    "sales" -> context.getString(R.string.onboarding_ask_job_sales)

                    "student" -> context.getString(R.string.onboarding_ask_job_student)

                    "teacher" -> context.getString(R.string.onboarding_ask_job_teacher)

                    "other" -> context.getString(R.string.general_other)

                    else -> null
                }
                // An unmatched job keeps the raw answer, so any key added elsewhere still shows as
                // text instead of failing.
                if (label == null) {
                    label = job
                }
                Text(
                    text = label,
                    modifier = Modifier.fillMaxWidth(1.0f),
                    style = TextStyle(color = AccentColor, textAlign = TextAlign.Start),
                )
            }

            else -> {
                val builder = StringBuilder()
                builder.append(context.getString(R.string.general_type))
                builder.append(": ")
                // Several product identifiers share one label, and any identifier not listed,
                // including null, falls to the promotional label, so the raw identifier is never
                // shown. For example, an unknown id gives the type label, then ": ", then the
                // promotional text.
                label = when (answer) {
                    "premium_early_adopter:premium-early-adopter-annual", "prod_OqjbwpfLB4HogD", "prod_OqjdotcT8TKqND" ->
                        context.getString(R.string.settings_subscription_annual)

                    "premium_early_adopter:premium-early-adopter-monthly", "prod_OqWw60yKwrmomR", "prod_Oqjbo3aOiKP2a4" ->
                        context.getString(R.string.settings_subscription_monthly)

                    "rc_promo_premium_weekly" ->
                        context.getString(R.string.settings_subscription_trial)

                    else ->
                        context.getString(R.string.settings_subscription_promotional)
                }
                builder.append(label)
                // Unlike the other variants, this text keeps the default style and width.
                Text(text = builder.toString())
            }
        }
    }
}
