/*
 * Shows a two-step flow for adding an app. It first shows a spinner until the installed apps load,
 * then a list of the apps not yet saved, then a budget picker for the chosen app.
 * loadSelectableApps fills the remembered apps list and clears isLoading, and a LaunchedEffect
 * reruns it each time the saved-apps flow emits. Tapping a row hands the app to
 * AddAppViewModel.selectApp, and the step in its uiState decides which panel is drawn. The budget
 * buttons go through BudgetAdjuster. The Add button passes the budget, the app's fields, the
 * entitlement flag and the current saved list to MainViewModel.addApp, then calls onFinish.
 */
package app.clearspace.addapp

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eldevo.app.R
import com.eldevo.app.data.AppInfo
import com.eldevo.app.data.SavedApp
import app.core.MixpanelManager
import app.core.SubscriptionManager
import app.core.DataStoreManager
import app.ui.components.TrackScreenView
import app.ui.components.BackButton
import app.ui.theme.BackgroundColor
import app.ui.theme.TextColor
import app.ui.viewmodel.AddAppStep
import app.ui.viewmodel.AddAppViewModel
import app.ui.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val blockedPackages = setOf(
    "com.google.android.youtube", // 1. YouTube
    "com.google.android.apps.youtube.kids", // 2. YouTube Kids
    "com.google.android.apps.youtube.unplugged", // 3. YouTube TV
    "com.google.android.apps.youtube.music", // 4. YouTube Music

    "com.facebook.katana", // 5. Facebook
    "com.reddit.frontpage", // 6. Reddit
    "com.twitter.android", // 7. Twitter
    "com.instagram.barcelona", // 8. Threads
    "com.linkedin.android", // 9. LinkedIn
    "com.instagram.android", // 10. Instagram
    "com.snapchat.android", // 11. Snapchat

    "com.android.chrome", // 12. Chrome
    "com.zhiliaoapp.musically", // 13. TikTok
    "com.facebook.orca", // 14. FB Messenger
    "com.google.android.apps.photos", // 15. Google Photos
    "com.google.android.googlequicksearchbox", // 16. Google (by Google LLC)
    "com.google.android.apps.dynamite", // 17. Google Chat
    "com.google.android.gm", // 18. Gmail
    "com.google.android.apps.docs", // 19. Google Drive
    "com.google.android.apps.magazines", // 20. Google News
    "com.google.android.apps.docs.editors.docs", // 21. Google Docs
    "com.google.android.apps.tachyon", // 22. Google Meet
    "com.google.android.apps.docs.editors.sheets", // 23. Google Sheets
    "com.google.android.apps.maps", // 24. Google Maps
    "com.google.android.calendar", // 25. Google Calendar
    "com.google.android.apps.messaging", // 26. Messages
    "com.spotify.music" // 27. Spotify
)

/**
 * addAppViewModel defaults to the ViewModel that viewModel() returns for the current owner, so the
 * selected step and budget outlive recomposition.
 */
@Composable
fun AddAppScreen(
    clearspaceViewModel: MainViewModel,
    addAppViewModel: AddAppViewModel = viewModel(),
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // The initial empty list means the first load runs with nothing excluded. Once the stored list
    // arrives, savedApps changes and the effect reloads with the real exclusions.
    val savedApps by DataStoreManager.getSavedApps().collectAsState(initial = emptyList())
    // collectAsState with no initial value reads a StateFlow, so its current value is used from
    // the first frame.
    val entitlement by SubscriptionManager.entitlementState.collectAsState()
    // Null while no entitlement has arrived, so it is distinct from false.
    val paid: Boolean? = entitlement?.isActive

    // Kept as a State rather than unwrapped so it can be handed to BudgetAdjuster, which reads the
    // budget when clicked, not when composed.
    val state = addAppViewModel.uiState.collectAsState()
    // Snapshot state kept across recompositions, so a reload (when the stored apps change) is
    // seen by the list that shows it.
    val apps = remember { mutableStateListOf<AppInfo>() }
    // Starts true and is only ever set to false, so on a later reload the previous list stays on
    // screen until the new one replaces it.
    val isLoading = remember { mutableStateOf(true) }

    // Fills the selectable app list and clears the loading flag
    LaunchedEffect(savedApps) {
        // Restarts, cancelling the previous run, whenever savedApps changes.
        loadSelectableApps(apps, isLoading, context, savedApps)
    }

    Column(
        modifier = Modifier
            .background(BackgroundColor, RectangleShape)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isLoading.value) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Composed whenever loading is done, outside the step check, so on the budget step
            // both this and addAppSelectBudget are composed.
            TrackScreenView("addAppSelectAppView")

            // A step other than these two draws only the background column.
            if (state.value.step == AddAppStep.SELECT_APP) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // BackButton gets onFinish, the same callback the Add button ends with.
                        BackButton(onFinish)
                        Text(
                            text = stringResource(R.string.add_app_header),
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                color = TextColor,
                                fontSize = 24.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        // No key is given, so items are keyed by position; a reload that removes
                        // an app shifts every row after it.
                        items(apps) { app ->
                            appRow(app) {
                                // This only records the choice; the panel switches when uiState
                                // reports a new step.
                                addAppViewModel.selectApp(it)
                            }
                        }
                    }
                }
            }
            else if (state.value.step == AddAppStep.SELECT_BUDGET) {
                TrackScreenView("addAppSelectBudget")
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.add_app_select_budget, state.value.selectedApp?.appName ?: stringResource(R.string.add_app_this_app)),
                        modifier = Modifier.padding(24.dp),
                        style = TextStyle(
                            color = TextColor,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.size(12.dp))


                    Row(
                        modifier = Modifier.padding(vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A new BudgetAdjuster is built on each recomposition; index 0 makes it
                        // decrement and 1 makes it increment.
                        IconButton(onClick = BudgetAdjuster(0, haptic, addAppViewModel, state)) {
                            Text(text = "-")
                        }

                        Spacer(modifier = Modifier.size(12.dp))

                        Text(
                            text = (state.value.selectedBudget).toString(),
                            style = TextStyle(color = TextColor, fontSize = 36.sp)
                        )

                        Spacer(modifier = Modifier.size(12.dp))

                        IconButton(onClick = BudgetAdjuster(1, haptic, addAppViewModel, state)) {
                            Text(text = "+")
                        }
                    }

                    Spacer(modifier = Modifier.size(12.dp))

                    // With no selected app nothing is added, but onFinish still runs and the
                    // screen closes. The budget is widened to Long for addApp; a free user's
                    // saved app is replaced (paid is the overwrite flag).
                    Button(
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            state.value.selectedApp?.let { app ->
                                clearspaceViewModel.addApp(state.value.selectedBudget.toLong(), app.appName, app.packageName, app.icon, paid, savedApps)
                            }
                            MixpanelManager.trackEvent("addAppFinishClicked")
                            onFinish()
                        }
                    ) {
                        Text(text = "Add")
                    }
                }
            }
        }
    }


}

@Composable
fun appRow(appInfo: AppInfo, onSelect: (AppInfo) -> Unit) {
    // padding comes before clickable in the chain, so the tap target is the row inside its 8dp
    // margin.
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(8.dp).clickable { onSelect(appInfo) }) {
        // With no icon, only the name is shown; weight(1f) gives the name whatever width is left
        // beside the 40dp icon.
        appInfo.icon?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = appInfo.appName,
                modifier = Modifier.size(40.dp)
            )
        }
        Text(appInfo.appName, modifier = Modifier.weight(1f).padding(horizontal = 8.dp))
    }
}

/**
 * Loads the selectable apps off the main thread, then puts them into [apps] on it, leaving out the
 * ones already saved, and clears [isLoading].
 */
suspend fun loadSelectableApps(apps: MutableList<AppInfo>, isLoading: MutableState<Boolean>, context: Context, savedApps: List<SavedApp>) {
    @Suppress("UNCHECKED_CAST")
    val loaded = withContext(Dispatchers.IO, InstalledAppsLoader(context, null) as suspend CoroutineScope.() -> List<AppInfo>)
    // A Set of each saved app's token.data, so each check below is a hash lookup; an app is
    // dropped when its packageName equals one of these values.
    val saved = savedApps.map { it.token.data }.toSet()
    // The list is the screen's state: it changes on the main thread, between the frames that read it.
    withContext(Dispatchers.Main) {
        // Clearing and refilling happen in one block with no suspension between them, so no frame
        // sees the list empty.
        apps.clear()
        apps.addAll(loaded.filterNot { it.packageName in saved })
        // Set last, so the spinner gives way only once the list holds the new apps; if this run is
        // cancelled first because savedApps changed, the next run sets it.
        isLoading.value = false
    }
}
