/*
 * Holds ready-made composable slot lambdas: a white back arrow, a gray join code label, and sample
 * renders of a challenge card, screen and action row built from fixed sample data with no-op
 * callbacks.
 */
package app.challenge.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import components.ChallengeActions
import components.ChallengeCard
import sample.sampleChallenges
import screens.ChallengeScreen
import viewmodel.ChallengeViewModel

val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "back", tint = Color.White)
}

/**
 * Index 2 needs sampleChallenges to hold at least three entries.
 */
val challengeCardSample: @Composable () -> Unit = {
    ChallengeCard(sampleChallenges[2], {})
}

val challengeScreenSample: @Composable () -> Unit = {
    ChallengeScreen(sampleChallenges[2], ChallengeViewModel(), {})
}

val joinCodeLabel: @Composable () -> Unit = {
    Text("join code", style = TextStyle(color = Color.Gray))
}

val challengeActionsSample: @Composable () -> Unit = {
    ChallengeActions {}
}
