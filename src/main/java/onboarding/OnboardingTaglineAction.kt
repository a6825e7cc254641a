/*
 * Selects one of three fixed intentions on the view model when invoked, passing both the raw key
 * and its localized text. Variants 0 and 1 pick the first two, and every other variant picks "find
 * focus".
 */
package onboarding

import android.content.Context
import app.ui.viewmodel.OnboardingViewModel

internal class OnboardingTaglineAction(
    internal val viewModel: OnboardingViewModel,
    internal val context: Context,
    internal val variant: Int,
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                // The same key feeds both the lookup and the selection, so the stored key and its
                // shown text always match.
                this.viewModel.selectIntention(
                    "be present",
                    OnboardingStrings.localizedIntention(context, "be present"),
                )
            }

            1 -> {
                this.viewModel.selectIntention(
                    "find calm",
                    OnboardingStrings.localizedIntention(context, "find calm"),
                )
            }

            else -> {
                this.viewModel.selectIntention(
                    "find focus",
                    OnboardingStrings.localizedIntention(context, "find focus"),
                )
            }
        }
    }
}
