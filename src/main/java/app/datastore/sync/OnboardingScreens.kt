package app.datastore.sync

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import app.clearspace.addapp.LimitReachedSheet
import app.core.DataStoreManager
import app.core.SubscriptionManager
import app.ui.components.SavedAppRow
import app.ui.components.SessionRow
import app.ui.components.TrackScreenView
import app.ui.settings.BudgetStepper
import app.ui.theme.AccentColor as ButtonColor
import app.ui.theme.BackgroundColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.ui.viewmodel.MainViewModel as ClearspaceViewModel
import app.util.daysSince
import com.eldevo.app.R
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.SavedApp

@Composable
fun AppBudgetSection(app: SavedApp, onChange: (Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().background(BackgroundColor).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.app_detail_budget_description),
            modifier = Modifier.padding(vertical = 16.dp),
            style = TextStyle(color = TextColor, textAlign = TextAlign.Center),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The steppers clamp the budget at 0 on the way down.
            IconButton(onClick = BudgetStepper(onChange, app, 0)) {
                Text("-")
            }
            Text(app.budget.toString())
            IconButton(onClick = BudgetStepper(onChange, app, 1)) {
                Text("+")
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClearspaceHomeScreen(
    clearspaceViewModel: ClearspaceViewModel,
    onAddApp: () -> Unit,
    onSelectApp: (SavedApp) -> Unit,
    onOpenSettingsPage: (String) -> Unit,
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val configuration = context.resources.configuration
    var showPaywall by remember { mutableStateOf(false) }
    var showLimitSheet by remember { mutableStateOf(false) }
    val savedApps = DataStoreManager.progressStore.collectAsState(emptyList()).value
    val user by DataStoreManager.getSessionStore().collectAsState(null)
    val localGoal = DataStoreManager.localGoalFlow.collectAsState(LocalGoal()).value
    val sessions = DataStoreManager.getSettingsStore().collectAsState(emptyList()).value
    val entitlement = SubscriptionManager.entitlementState.collectAsState().value
    // A missing entitlement is treated the same as an inactive one.
    val isPremium = entitlement != null && entitlement.isActive
    val streakStarted = user?.streakData?.streakStarted
    val sessionCount = sessions.size
    TrackScreenView("savedAppsView")
    SetStatusBarColor(BackgroundColor)
    Column(Modifier.fillMaxSize().background(BackgroundColor).padding(24.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "Description for accessibility",
                modifier = Modifier.width(100.dp).height(32.dp).aspectRatio(1f),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.home_for_what_matters),
                    style = TextStyle(color = TextColor, fontSize = 12.sp, fontStyle = FontStyle.Italic),
                )
            }
        }
        Spacer(Modifier.size(12.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Color.Gray, RoundedCornerShape(8.dp))
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(localGoal.goal)
            Spacer(Modifier.size(8.dp))
            Text(
                text = localGoal.subtext,
                style = TextStyle(color = Color.LightGray, fontSize = 12.sp),
            )
            Spacer(Modifier.size(8.dp))
            HorizontalDivider(Modifier.height(1.dp).clip(RoundedCornerShape(48.dp)))
            Spacer(Modifier.size(8.dp))
            // Shows 0 when no streak has started, so the counter never shows an empty value.
            Text(
                text = "${if (streakStarted != null) daysSince(streakStarted) else 0} " +
                    "${context.getString(R.string.home_day_streak)} \ud83d\udd25",
                style = TextStyle(color = Color.LightGray, fontSize = 12.sp),
            )
        }
        if (sessions.isNotEmpty()) {
            Spacer(Modifier.size(12.dp))
            LazyColumn(Modifier.background(BackgroundColor)) {
                items(sessions) { session ->
                    SessionRow(session, clearspaceViewModel)
                }
            }
        }
        if (savedApps.isNotEmpty()) {
            Spacer(Modifier.size(24.dp))
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = configuration.screenHeightDp.dp - 360.dp - (sessionCount * 72).dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                items(savedApps) { app ->
                    SavedAppRow(app, onClick = { onSelectApp(app) }, viewModel = clearspaceViewModel)
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxHeight().fillMaxWidth().padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End,
        ) {
            if (savedApps.isEmpty()) {
                Row(
                    Modifier
                        .padding(bottom = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(SurfaceColor)
                        .padding(8.dp),
                ) {
                    Text(stringResource(R.string.home_click_plus_to_restrict_app))
                }
            }
            FloatingActionButton(
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    if (isPremium || savedApps.isEmpty()) {
                        onAddApp()
                    } else {
                        showLimitSheet = true
                    }
                },
                shape = CircleShape,
                containerColor = ButtonColor,
            ) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
        // The paywall is checked first, so upgrading from the limit sheet replaces the sheet with
        // the paywall in the same frame. The flag order in onUpgrade keeps the two from showing
        // together.
        if (showPaywall) {
            // Upgrade's target, the paywall (J47, a later issue), joins here:
            // PaywallDialogHost.showPaywall({ showPaywall = false }, { showPaywall = false }, "addAppLimit")
        } else if (showLimitSheet) {
            ModalBottomSheet(
                onDismissRequest = { showLimitSheet = false },
                containerColor = BackgroundColor,
            ) {
                LimitReachedSheet(
                    onUpgrade = {
                        showLimitSheet = false
                        showPaywall = true
                    },
                    onAddApp = onAddApp,
                )
            }
        }
    }
}

@Composable
fun SetStatusBarColor(color: Color, darkIcons: Boolean? = false) {
    val view = LocalView.current
    val context = LocalContext.current
    // Runs after every successful composition, so the most recently composed screen decides the
    // status bar colour.
    SideEffect {
        // Assumes the composition's context is an Activity; any other context makes this cast
        // throw.
        val window = (context as Activity).window
        window.statusBarColor = color.toArgb()
        // Only an explicit true gives light status bar icons; null counts as false.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIcons == true
    }
}
