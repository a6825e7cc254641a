/*
 * Compose screens for the home list, the onboarding flow, an app's budget and a challenge's
 * detail. Each screen reads its data from view models or from DataStoreManager flows collected as
 * state, and recomposes when they emit. The home screen gates adding an app on the subscription
 * entitlement: premium users, and users with no saved apps, go straight to onAddApp, while
 * everyone else gets a limit sheet that can hand off to the paywall. The onboarding screen
 * requires a signed-in user first, then maps the onboarding view model's current step to a single
 * screen and draws a progress bar from the step's ordinal. createViewModel is how view models are
 * fetched from a store owner, and SetStatusBarColor tints the system bar to match each screen's
 * background.
 */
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
import app.clearspace.addapp.PaywallDialogHost
import app.core.DataStoreManager
import app.core.SubscriptionManager
import app.ui.components.SavedAppRow
import app.ui.components.SessionRow
import app.ui.components.TrackScreenView
import app.ui.settings.BudgetStepper
import app.ui.theme.AccentColor
import app.ui.theme.BackgroundColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.ui.viewmodel.MainViewModel
import app.util.daysSince
import com.eldevo.app.R
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.SavedApp
import androidx.compose.material3.Button
import app.challenge.ui.ChallengeCard
import app.ui.challenges.ChallengeGroupSummary
import app.ui.challenges.ChallengeMenuSheet
import app.ui.challenges.ChallengeRulesSummary
import app.ui.challenges.startChallenge
import app.ui.components.BackButton
import app.ui.components.MoreOptionsButton
import app.ui.components.SectionCard
import app.ui.viewmodel.ChallengesViewModel
import app.util.iconForName
import app.util.parseHexColor
import com.eldevo.app.data.Challenge
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ui.components.OnboardingOptionButton
import app.ui.onboarding.GoogleSignInScreen
import app.ui.onboarding.OnboardingBudgetScreen
import app.ui.onboarding.OnboardingFinishedScreen
import app.ui.onboarding.OnboardingGoalScreen
import app.ui.onboarding.OnboardingIntroScreen
import app.ui.onboarding.OnboardingPaywallScreen
import app.ui.onboarding.OnboardingSelectAppsScreen
import app.ui.viewmodel.OnboardingStep
import app.ui.viewmodel.OnboardingViewModel
import java.util.Locale
import onboarding.HdyhScreens
import onboarding.JobScreens
import onboarding.OnboardingStrings
import onboarding.PermissionScreens
import onboarding.TaglineScreens

/**
 * Budget editor for one saved app. It never changes the app itself: both buttons build their click
 * handler through BudgetStepper, which reports the new value through onChange.
 */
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
            // Shows the budget of the app passed in, so the number changes only after the caller
            // recomposes with an updated SavedApp.
            Text(app.budget.toString())
            IconButton(onClick = BudgetStepper(onChange, app, 1)) {
                Text("+")
            }
        }
    }
}

/**
 * Home screen. It combines the saved apps, the session alarms, the challenges, the user's streak
 * and the local goal from DataStoreManager with the entitlement state from SubscriptionManager.
 * The add button then either navigates through onAddApp or opens the limit sheet and the paywall
 * locally.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClearspaceHomeScreen(
    clearspaceViewModel: MainViewModel,
    onAddApp: () -> Unit,
    onSelectApp: (SavedApp) -> Unit,
    onOpenSettingsPage: (String) -> Unit,
    onOpenChallenge: (String) -> Unit = {},
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val configuration = context.resources.configuration
    // These two flags drive the overlays at the bottom of the layout. Because they are checked as
    // if/else-if, the paywall wins when both are true, so at most one overlay is on screen at a
    // time.
    var showPaywall by remember { mutableStateOf(false) }
    var showLimitSheet by remember { mutableStateOf(false) }
    // The initial values (empty lists, a null user, a default LocalGoal) are what the first frames
    // show before the stores emit. The empty-list hint and the free add path therefore apply until
    // the saved apps arrive.
    val savedApps = DataStoreManager.getSavedApps().collectAsState(emptyList()).value
    val user by DataStoreManager.getUser().collectAsState(null)
    val localGoal = DataStoreManager.localGoalFlow.collectAsState(LocalGoal()).value
    val sessions = DataStoreManager.getSessionAlarms().collectAsState(emptyList()).value
    // One flow kept across recompositions, so a recomposition does not restart its collection.
    val challenges = remember { DataStoreManager.getChallengeStore() }.collectAsState(emptyList()).value
    val entitlement = SubscriptionManager.entitlementState.collectAsState().value
    // A null entitlement counts as not premium, the same as an inactive one.
    val isPremium = entitlement != null && entitlement.isActive
    // This is null when the user has not loaded yet or has no streak data, and the streak line
    // then shows 0 days.
    val streakStarted = user?.streakData?.streakStarted
    // The session count shrinks the saved-app list's height cap below, by 72dp per session row.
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
            // The day count comes from daysSince when a streak start is known and is 0 otherwise,
            // followed by the localized label. A streak started three days ago shows 3 before the
            // label.
            Text(
                text = "${if (streakStarted != null) daysSince(streakStarted) else 0} " +
                    "${context.getString(R.string.home_day_streak)} \ud83d\udd25",
                style = TextStyle(color = Color.LightGray, fontSize = 12.sp),
            )
        }
        // Each stored challenge opens its screen by id (DeferredAction kind 25).
        challenges.forEach { challenge ->
            Spacer(Modifier.size(12.dp))
            ChallengeCard(challenge, onClick = { onOpenChallenge(challenge.id) })
        }
        // The session list, like the saved-app list below, is left out entirely when it is empty,
        // so no spacer is added for it.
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
            // The height cap is the screen height minus 360dp minus 72dp per session. On an 800dp
            // screen with 2 sessions that is 800 - 360 - 144 = 296dp, so longer lists scroll
            // inside that space.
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
            // The hint to tap the plus button appears only while no app is saved, and it sits
            // directly above the button.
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
            // The haptic fires on every tap. Premium users and users with no saved apps go
            // straight to onAddApp. A free user with one or more saved apps gets the limit sheet
            // instead.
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
                containerColor = AccentColor,
            ) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
        // The paywall is checked first, so switching from the sheet to the paywall replaces one
        // overlay with the other. Both paywall callbacks clear the flag, which lets the home
        // screen render without an overlay again.
        if (showPaywall) {
            PaywallDialogHost.showPaywall({ showPaywall = false }, { showPaywall = false }, "addAppLimit")
        } else if (showLimitSheet) {
            ModalBottomSheet(
                onDismissRequest = { showLimitSheet = false },
                containerColor = BackgroundColor,
            ) {
                // Upgrade clears the sheet flag before setting the paywall flag. Both changes land
                // in the same recomposition, and the else-if then shows only the paywall. onAddApp
                // is passed through unchanged.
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

/**
 * Sets the status bar color and icon appearance after every successful composition of the caller.
 * Calling it from several screens means the last one composed wins.
 */
@Composable
fun SetStatusBarColor(color: Color, darkIcons: Boolean? = false) {
    val view = LocalView.current
    val context = LocalContext.current
    SideEffect {
        // The context must be an Activity, or this cast throws when the effect runs.
        val window = (context as Activity).window
        window.statusBarColor = color.toArgb()
        // Only true turns on light status bars. Both null and the default false leave them off.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIcons == true
    }
}

/**
 * Age question in onboarding. It shows one option button per fixed age band, and the tapped band's
 * label is passed unchanged to setAge.
 */
@Composable
fun AskAgeScreen(viewModel: OnboardingViewModel) {
    val ages = listOf("under 18", "18-22", "23-27", "28-32", "33-37", "38-42", "43-49", "50+")
    Column(
        modifier = Modifier.fillMaxSize().background(SurfaceColor).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.onboarding_ask_age_header),
            style = TextStyle(color = TextColor, fontSize = 18.sp, textAlign = TextAlign.Center),
        )
        Spacer(Modifier.size(24.dp))
        ages.map { age ->
            OnboardingOptionButton(onClick = { viewModel.setAge(age) }) {
                Text(age)
            }
        }
    }
}

/**
 * Vertical progress bar. The progress value is a percentage of the canvas height. The Animatable
 * is remembered across recompositions, so each new value animates from the last drawn height. The
 * LaunchedEffect keyed on progress cancels an unfinished animation and starts one toward the new
 * target. On first composition the bar starts at 80 and animates to the given value.
 */
@Composable
fun AnimatedProgress(progress: Int) {
    val animatable = remember { Animatable(80f) }
    LaunchedEffect(progress) {
        animatable.animateTo(progress.toFloat())
    }
    Canvas(Modifier.fillMaxSize().background(BackgroundColor)) {
        // The rectangle grows down from the top edge. For example, progress 50 on a 600px-tall
        // canvas draws 600 * 50 / 100 = 300px.
        drawRect(color = AccentColor, size = size.copy(height = size.height * animatable.value / 100f))
    }
}

/**
 * Onboarding host. It shows Google sign-in until MainViewModel's state has a user. After that it
 * renders the screen for the onboarding view model's current step next to a thin progress bar,
 * with FINISHED handing control back through onFinish.
 */
@Composable
fun OnboardingScreen(
    clearspaceViewModel: MainViewModel,
    initiateGoogleSignIn: () -> Unit,
    onFinish: () -> Unit,
    onboardingViewModel: OnboardingViewModel = run {
        // The default view model comes from the nearest LocalViewModelStoreOwner. It fails with
        // this message if there is none, and it passes no factory, so the fallback branches in
        // createViewModel decide how the instance is built.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        createViewModel(OnboardingViewModel::class.java, owner, null, extras)
    },
) {
    val clearspaceState by clearspaceViewModel.uiState.collectAsState()
    // The step and the drill-down prompt come from the same uiState flow, so both update in the
    // same recomposition whenever it emits.
    val step = onboardingViewModel.uiState.collectAsState().value.step
    val drilldownPrompt = onboardingViewModel.uiState.collectAsState().value.hdyhDrilldownPrompt
    // The constant key means restoreProgress runs once each time this screen enters the
    // composition, not on every step change.
    LaunchedEffect(1) {
        onboardingViewModel.restoreProgress()
    }
    // Screen name in camel case, e.g. "onboardingAskAge"
    val screenName = ("ONBOARDING_" + step.name)
        .lowercase(Locale.getDefault())
        .split('_')
        .mapIndexed { index, word ->
            if (index != 0 && word.isNotEmpty()) {
                // Index 0 is skipped, so the leading word stays lowercase and every later word
                // gets a capital first letter. For example, SELECT_APPS is reported as
                // onboardingSelectApps.
                word.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            } else {
                word
            }
        }
        .joinToString("")
    TrackScreenView(screenName)
    SetStatusBarColor(SurfaceColor)
    Column(Modifier.fillMaxSize().background(SurfaceColor)) {
        // Without a signed-in user no step is shown, whatever the saved step is.
        if (clearspaceState.user == null) {
            GoogleSignInScreen(initiateGoogleSignIn)
        } else {
            // One step model: each OnboardingStep constant has its screen; the HDYH step shows the drill-down
            // question while the chosen option's prompt is set. A thin bar at the start shows the progress.
            Row(Modifier.fillMaxSize()) {
                Column(Modifier.width(4.dp).fillMaxHeight()) {
                    // Integer division of the ordinal over the last index. With twelve entries,
                    // ordinal 3 gives 300 / 11 = 27, and the last entry gives 100.
                    AnimatedProgress(100 * step.ordinal / (OnboardingStep.entries.size - 1))
                }
                when (step) {
                    OnboardingStep.INTRO -> OnboardingIntroScreen(onboardingViewModel)
                    OnboardingStep.ASK_INTENTION -> TaglineScreens.TaglineScreen(onboardingViewModel)
                    OnboardingStep.ASK_OUTCOME -> OnboardingStrings.OutcomeScreen(onboardingViewModel)
                    OnboardingStep.ASK_AGE -> AskAgeScreen(onboardingViewModel)
                    OnboardingStep.ASK_JOB -> JobScreens.JobScreen(onboardingViewModel)
                    // The HDYH step has two screens: the drill-down question while a prompt is
                    // set, and the main list while it is null.
                    OnboardingStep.ASK_HDYH -> if (drilldownPrompt != null) {
                        HdyhScreens.DrilldownScreen(onboardingViewModel)
                    } else {
                        HdyhScreens.HdyhScreen(onboardingViewModel)
                    }
                    OnboardingStep.PERMISSIONS -> PermissionScreens.PermissionsScreen(onboardingViewModel)
                    OnboardingStep.SELECT_APPS -> OnboardingSelectAppsScreen(onboardingViewModel)
                    OnboardingStep.GOAL -> OnboardingGoalScreen(onboardingViewModel)
                    OnboardingStep.BUDGET -> OnboardingBudgetScreen(onboardingViewModel)
                    // Leaving the paywall only advances to the next step through the view model.
                    // Purchase outcome is not checked here.
                    OnboardingStep.PAYWALL -> OnboardingPaywallScreen(onContinue = { onboardingViewModel.nextStep() })
                    OnboardingStep.FINISHED -> OnboardingFinishedScreen(onFinish)
                }
            }
        }
    }
}

/**
 * Fetches a view model of the given class from the owner's store. The store keys instances by
 * class, so repeated calls with the same owner return the same instance rather than building a new
 * one.
 */
@Composable
fun <T : ViewModel> createViewModel(
    modelClass: Class<T>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): T {
    // A factory passed in always takes precedence. Only when it is null does the owner's type
    // choose between the instance factory and the provider's own default.
    val provider = if (factory != null) {
        ViewModelProvider.create(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        // On this host the owner's default (saved-state) factory cannot build a view model by reflection as Android's
        // does; the app's view models take no saved state, so the plain instance factory builds them.
        ViewModelProvider.create(owner.viewModelStore, ViewModelProvider.NewInstanceFactory(), extras)
    } else {
        // An owner without a default factory is handed to the provider as-is, which picks its
        // default factory for that owner.
        ViewModelProvider.create(owner)
    }
    // The first lookup builds the instance with the chosen factory. Later lookups for the same
    // class on the same store return the stored one.
    return provider[modelClass.kotlin]
}

/**
 * Detail view of a challenge that has not started yet. It renders nothing at all when the
 * challenge has no group, because the group drives the summaries, the start button and the menu
 * sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChallengeDetailScreen(
    challenge: Challenge,
    challengesViewModel: ChallengesViewModel,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    var showMenu by remember { mutableStateOf(false) }
    val group = challenge.group
    if (group != null) {
        Column(Modifier.fillMaxSize().padding(8.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackButton(onBack)
                MoreOptionsButton(onClick = { showMenu = true })
            }
            Spacer(Modifier.size(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = iconForName(challenge.appearance.icon),
                    contentDescription = "person",
                    modifier = Modifier
                        .size(50.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(parseHexColor(challenge.appearance.color)),
                    tint = Color.White,
                )
                Spacer(Modifier.size(16.dp))
                Column {
                    Text(
                        text = challenge.name,
                        style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold),
                    )
                    Spacer(Modifier.size(4.dp))
                    Text(
                        text = "ready to start",
                        modifier = Modifier
                            .clip(RoundedCornerShape(18.dp))
                            .background(AccentColor.copy(alpha = 0.2f))
                            .padding(horizontal = 8.dp),
                        style = TextStyle(color = AccentColor, fontSize = 14.sp),
                    )
                }
            }
            Spacer(Modifier.size(12.dp))
            SectionCard(Modifier.fillMaxWidth()) {
                ChallengeGroupSummary(group, challenge)
            }
            // The weighted spacer takes up the leftover column height, which pins the rules card
            // and the start button to the bottom of the screen.
            Spacer(Modifier.weight(1f))
            SectionCard(Modifier.fillMaxWidth()) {
                ChallengeRulesSummary(group, context, challenge)
            }
            Spacer(Modifier.size(12.dp))
            // Starting uses the group, not the challenge, together with the current context.
            Button(
                onClick = { startChallenge(context, group) },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Start challenge")
            }
            Spacer(Modifier.size(12.dp))
        }
        // The options sheet is composed outside the column but under the same group check, so it
        // also needs a non-null group.
        if (showMenu) {
            ModalBottomSheet(onDismissRequest = { showMenu = false }) {
                ChallengeMenuSheet(group, challenge, onDismiss = { showMenu = false })
            }
        }
    }
}
