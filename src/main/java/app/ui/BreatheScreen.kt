/*
 * Holds the pause shown before a blocked app opens. It collects the saved app and the per-app use
 * counts from DataStoreManager flows, then starts breathQuoteTimer once the app has loaded. The
 * timer fills the quote text and the finished flag kept in remembered state. When the flag is set,
 * the continue button appears. Once useAppPressed turns true, the screen checks today's count
 * against the app's budget and hands the result to SessionLengthSheet, whose choice reaches
 * onStart.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.clearspace.addapp.SessionLengthSheet
import app.clearspace.addapp.breathQuoteTimer
import app.core.DataStoreManager
import app.core.Quotes
import app.invite.BranchLinkTask
import app.util.todayEpochDay
import com.eldevo.app.R
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.Quote

/**
 * The breathe screen for one saved app: breathe in, breathe out and a quote for the app's intervention length
 * (BREATHE_SCREEN_N = N seconds), then "use app" reveals the session-length buttons; "nevermind" backs out.
 */
@Composable
fun BreatheScreen(appId: String, onStart: (Int, Boolean, Int) -> Unit, onNevermind: () -> Unit) {
    val context = LocalContext.current
    // Keyed by appId, so a different id builds a new flow; app stays null until the first
    // emission, which keeps the timer and buttons from appearing.
    val app by remember(appId) { DataStoreManager.getSavedApp(appId) }.collectAsState(null)
    val usesByAppId by remember { DataStoreManager.getAppUsesToday() }.collectAsState(emptyMap())
    // Picked once and kept across recompositions, so the quote does not change while the timer
    // runs.
    val quote = remember { Quotes.QUOTES.random() as Quote }
    val quoteText = remember { mutableStateOf("") }
    val timerIsFinished = remember { mutableStateOf(false) }
    val useAppPressed = remember { mutableStateOf(false) }
    // A plain local copy: the delegated app property can't be smart-cast, but savedApp can.
    val savedApp = app

    if (savedApp != null) {
        // Keyed by the id alone, so new emissions for the same app don't restart the countdown.
        LaunchedEffect(savedApp.id) {
            // The number after the last underscore, read as seconds: a setting ending in "_15"
            // gives 15 * 1000 = 15000 ms; toInt throws if that suffix is not a number.
            val mindfulDurationMillis = savedApp.interventionSetting.setting.substringAfterLast('_').toInt() * 1000
            breathQuoteTimer(
                mindfulDurationMillis,
                System.currentTimeMillis() + mindfulDurationMillis,
                context,
                quote,
                quoteText,
                timerIsFinished,
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = quoteText.value, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(32.dp))
        if (savedApp != null && timerIsFinished.value) {
            if (!useAppPressed.value) {
                Button(onClick = { BranchLinkTask(appId, savedApp, useAppPressed, 6)() }) {
                    Text(text = stringResource(R.string.breathe_screen_use_app))
                }
            } else {
                // Only today's counts: a count from an earlier day is stale.
                val today = todayEpochDay()
                val usesToday: Map<String, AppUsesForDay> = usesByAppId.filterValues { it.epochDay == today }
                // A missing entry counts as 0 uses; with a budget of 3, the check is already true
                // once 3 uses are recorded (3 >= 3).
                val isBudgetBreach = (usesToday[savedApp.id]?.uses ?: 0) >= savedApp.budget
                // Uses are stored by app id, so the app id is the key the reporter looks up.
                SessionLengthSheet(savedApp, onStart, isBudgetBreach, usesToday, savedApp.id, context)
            }
        }
        TextButton(onClick = onNevermind) {
            Text(text = stringResource(R.string.breathe_screen_nevermind))
        }
    }
}
