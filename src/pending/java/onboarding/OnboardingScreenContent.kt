/*
 * Picks the onboarding screen composable to show for the view model. Variants 0 to 3 give the age,
 * drilldown, outcome and permissions screens, and any other value shows the tagline screen.
 */
package onboarding

import androidx.compose.runtime.Composable
import app.datastore.sync.OnboardingScreens
import app.ui.viewmodel.OnboardingViewModel

// Shows one of the onboarding screens for the view model, picked by variant.
internal class OnboardingScreenContent(
    internal val `$viewModel`: OnboardingViewModel,
    internal val `$changed`: Int,
    internal val variant: Int,
) {

    @Composable
    fun invoke() {
        when (variant) {
            0 -> {
                OnboardingScreens.AskAgeScreen(`$viewModel`)
            }

            1 -> {
                HdyhScreens.DrilldownScreen(`$viewModel`)
            }

            2 -> {
                OnboardingStrings.OutcomeScreen(`$viewModel`)
            }

            3 -> {
                PermissionScreens.PermissionsScreen(`$viewModel`)
            }

            else -> {
                TaglineScreens.TaglineScreen(`$viewModel`)
            }
        }
    }
}
