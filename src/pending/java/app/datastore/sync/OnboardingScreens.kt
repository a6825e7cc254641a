/*
 * Composition helpers that scope view models and saved state to a navigation back-stack entry,
 * plus view-tree helpers for the saved-state registry owner tag. ProvideEntryOwners publishes the
 * entry as the view-model store, lifecycle and saved-state registry owner and then calls
 * ProvideSaveableState. ProvideSaveableState reads that owner back to get the entry's id view
 * model and keys saveable state by its id. The file-level suppression lets this code use
 * declarations that other modules mark internal, such as BackStackEntryIdViewModel and its fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore.sync

import android.app.Activity
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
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
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.eldevo.app.R
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.SavedApp
import app.ui.viewmodel.ChallengesViewModel
import app.ui.viewmodel.ClearspaceViewModel
import app.ui.viewmodel.OnboardingViewModel
import app.core.DataStoreManager
import app.core.SubscriptionManager
import app.clearspace.addapp.LimitReachedSheet
import app.clearspace.addapp.PaywallDialogHost
import app.ui.challenges.ChallengeGroupSummary
import app.ui.challenges.ChallengeMenuSheet
import app.ui.challenges.ChallengeRulesSummary
import app.ui.challenges.startChallenge
import app.ui.components.BackButton
import app.ui.components.MoreOptionsButton
import app.ui.components.OnboardingOptionButton
import app.ui.components.SavedAppRow
import app.ui.components.SectionCard
import app.ui.components.SessionRow
import app.ui.components.TrackScreenView
import app.ui.onboarding.GoogleSignInScreen
import app.ui.onboarding.OnboardingBudgetScreen
import app.ui.onboarding.OnboardingFinishedScreen
import app.ui.onboarding.OnboardingGoalScreen
import app.ui.onboarding.OnboardingIntroScreen
import app.ui.onboarding.OnboardingPaywallScreen
import app.ui.onboarding.OnboardingSelectAppsScreen
import app.ui.theme.AccentColor
import app.ui.theme.BackgroundColor
import app.ui.theme.ButtonColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.util.daysSince
import app.util.iconForName
import app.util.parseHexColor
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * A single SyncState instance, created once at file level and shared by every reader of syncState.
 */
val syncState = SyncState()

/**
 * Makes the back-stack entry the view-model store, lifecycle and saved-state registry owner for
 * everything inside content. View models and remembered state created there are therefore tied to
 * this entry rather than to the enclosing screen.
 */
@Composable
fun NavBackStackEntry.ProvideEntryOwners(
    saveableStateHolder: SaveableStateHolder,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides this,
        LocalLifecycleOwner provides this,
        LocalSavedStateRegistryOwner provides this,
    ) {
        // This call has to stay inside the provider: ProvideSaveableState reads
        // LocalViewModelStoreOwner, and it must find this entry there so that each entry gets its
        // own id.
        saveableStateHolder.ProvideSaveableState(content)
    }
}

/**
 * Wraps content in saveable state keyed by an id held in a view model on the current store owner.
 * Remembered-saveable values therefore stay separate per owner and survive as long as that owner's
 * view model does.
 */
@Composable
fun SaveableStateHolder.ProvideSaveableState(content: @Composable () -> Unit) {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // With no factory passed, an owner that has a default factory gets the plain instance factory.
    // Each store holds one such view model, so each owner keeps a stable id.
    val viewModel = createViewModel(BackStackEntryIdViewModel::class.java, owner, null, extras)
    // The holder is held weakly so that the view model, which can outlive this composition, does
    // not keep it reachable. It is reassigned on every recomposition to point at the current
    // holder.
    viewModel.saveableStateHolderRef = WeakReference(this)
    SaveableStateProvider(viewModel.id, content)
}

/**
 * Walks from this view up through each parent that is itself a View and returns the first registry
 * owner stored under the tag. It returns null when none is found. The sequence is lazy, so the
 * walk stops at the nearest match.
 */
fun View.findSavedStateRegistryOwner(): SavedStateRegistryOwner? =
    generateSequence(this) { view -> view.parent as? View }
        .mapNotNull { view -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
        .firstOrNull()

/**
 * Stores the owner under the same tag that the lookup reads. Passing null clears it, so a later
 * lookup continues past this view to its ancestors.
 */
fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
