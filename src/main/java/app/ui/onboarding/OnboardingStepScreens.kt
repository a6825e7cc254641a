/*
 * Lays out each onboarding step on the shared StepPage: a centred title, optional body text and
 * the step's own buttons. The intro, app-selection, goal and budget steps move on by calling the
 * view model's nextStep. The paywall and finished steps take callbacks from the caller instead.
 * The goal step reads the stored goal from DataStoreManager, and the paywall step opens
 * PaywallDialogHost as soon as it is composed.
 */
package app.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clearspace.addapp.PaywallDialogHost
import app.core.DataStoreManager
import app.ui.theme.AccentColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.ui.viewmodel.OnboardingViewModel
import com.eldevo.app.R
import com.eldevo.app.data.LocalGoal

/** Sign-in step: the "continue with Google" button (ButtonContent kind 0) starts the Google sign-in. */
@Composable
fun GoogleSignInScreen(initiateGoogleSignIn: () -> Unit) {
    // A null body leaves out both the body text and its spacer.
    StepPage(stringResource(R.string.onboarding_sign_in_title), null) {
        // A transparent container lets the sign-in image stand as the button's face; its
        // description joins two strings.
        Button(onClick = initiateGoogleSignIn, colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)) {
            Image(
                painterResource(R.drawable.sign_in_with_google),
                "${stringResource(R.string.onboarding_continue_with)} ${stringResource(R.string.onboarding_google)}",
            )
        }
    }
}

/**
 * Intro step: get started advances through the view model.
 */
@Composable
fun OnboardingIntroScreen(viewModel: OnboardingViewModel) {
    StepPage(stringResource(R.string.onboarding_intro_title), stringResource(R.string.onboarding_intro_body)) {
        ContinueButton(stringResource(R.string.onboarding_get_started)) { viewModel.nextStep() }
    }
}

/**
 * App-selection step: only a continue button, which advances.
 */
@Composable
fun OnboardingSelectAppsScreen(viewModel: OnboardingViewModel) {
    StepPage(stringResource(R.string.onboarding_select_apps_title), stringResource(R.string.onboarding_select_apps_body)) {
        ContinueButton(stringResource(R.string.onboarding_continue)) { viewModel.nextStep() }
    }
}

/** Shows the goal saved from the chosen intention (the text the Home goal card shows). */
@Composable
fun OnboardingGoalScreen(viewModel: OnboardingViewModel) {
    // Null until the flow emits, and also when it emits null; a default LocalGoal is shown in that
    // case.
    val goal = DataStoreManager.localGoalFlow.collectAsState(null).value ?: LocalGoal()
    StepPage(stringResource(R.string.onboarding_goal_title), goal.subtext) {
        Text(goal.goal, style = TextStyle(color = AccentColor, fontSize = 22.sp, textAlign = TextAlign.Center))
        Spacer(Modifier.size(24.dp))
        ContinueButton(stringResource(R.string.onboarding_continue)) { viewModel.nextStep() }
    }
}

/**
 * Budget step: title, body and a continue button.
 */
@Composable
fun OnboardingBudgetScreen(viewModel: OnboardingViewModel) {
    StepPage(stringResource(R.string.onboarding_budget_title), stringResource(R.string.onboarding_budget_body)) {
        ContinueButton(stringResource(R.string.onboarding_continue)) { viewModel.nextStep() }
    }
}

/** The premium offer: the paywall opens over the step; premium bought or restored moves on, and so does "not now". */
@Composable
fun OnboardingPaywallScreen(onContinue: () -> Unit) {
    // Starts true, so the paywall opens on the first composition of this step.
    var showPaywall by remember { mutableStateOf(true) }
    StepPage(stringResource(R.string.onboarding_paywall_title), stringResource(R.string.onboarding_paywall_body)) {
        TextButton(onClick = onContinue) { Text(stringResource(R.string.onboarding_not_now), color = TextColor) }
    }
    if (showPaywall) {
        // Purchase callbacks and the active entitlement both complete the paywall; the step moves on once.
        PaywallDialogHost.showPaywall({ if (showPaywall) { showPaywall = false; onContinue() } }, { showPaywall = false }, "onboarding")
    }
}

/**
 * Last step: go home calls onFinish directly.
 */
@Composable
fun OnboardingFinishedScreen(onFinish: () -> Unit) {
    StepPage(stringResource(R.string.onboarding_finished_title), null) {
        ContinueButton(stringResource(R.string.onboarding_go_home), onFinish)
    }
}

@Composable
private fun ContinueButton(label: String, onClick: () -> Unit) {
    // Label text is drawn in the surface colour on the accent background.
    Button(onClick = onClick, colors = ButtonDefaults.buttonColors(containerColor = AccentColor)) {
        Text(label, color = SurfaceColor)
    }
}

/** A centred step page: title, optional body text, then the step's own buttons. */
@Composable
private fun StepPage(title: String, body: String?, buttons: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(SurfaceColor).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title and body take the full width, so centred text wraps across the page.
        Text(title, modifier = Modifier.fillMaxWidth(), style = TextStyle(color = TextColor, fontSize = 22.sp, textAlign = TextAlign.Center))
        if (body != null) {
            Spacer(Modifier.size(12.dp))
            Text(body, modifier = Modifier.fillMaxWidth(), style = TextStyle(color = TextColor, fontSize = 16.sp, textAlign = TextAlign.Center))
        }
        Spacer(Modifier.size(32.dp))
        // The buttons run in this column's scope, so they are centred horizontally with the text.
        buttons()
    }
}
