/*
 * Declares the navigation graph drawn inside the scaffold: each route string maps to one screen,
 * and screens move on by calling the shared controller with literal route strings or through
 * NavigationClickAction. Route arguments are read from the back-stack entry's bundle. The caller
 * supplies the shared view models; the add-app screen instead gets an AddAppViewModel scoped to
 * its own back-stack entry. The scaffold's padding is applied once, to the whole host.
 */
package app.clearspace.addapp

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.navArgument
import androidx.savedstate.read
import app.datastore.sync.ClearspaceHomeScreen
import app.datastore.sync.OnboardingScreen
import app.ui.challenges.ChallengeScreen
import app.ui.lazylists.NavigationClickAction
import app.ui.settings.AppDetailScreen
import app.ui.viewmodel.AddAppViewModel
import app.ui.viewmodel.ChallengesViewModel
import app.ui.viewmodel.MainViewModel

/** The app's routes under the bottom bar; "home" is where the app starts. */
@Composable
fun HomeScreenContent(
    navController: NavHostController,
    title: String?,
    mainViewModel: MainViewModel,
    context: Context,
    challengesViewModel: ChallengesViewModel,
    initiateGoogleSignIn: () -> Unit,
    padding: PaddingValues,
) {
    NavHost(navController, startDestination = "home", modifier = Modifier.padding(padding)) {
        composable("onboarding") {
            // Finishing onboarding pushes "home" on top rather than popping, so the onboarding
            // entry stays below it on the back stack.
            OnboardingScreen(mainViewModel, initiateGoogleSignIn, onFinish = { navController.navigate("home") })
        }
        composable("challenge/{challengeId}") { entry ->
            val challengeId = entry.arguments?.read { getStringOrNull("challengeId") }
            val challenges by challengesViewModel.challenges.collectAsState()
            // The id is looked up in the view model's current list. While the list lacks that id,
            // or the argument is missing, the route draws nothing; the screen appears once a
            // collected list contains it.
            challenges.firstOrNull { it.id == challengeId }?.let { challenge ->
                ChallengeScreen(challenge, challengesViewModel, onBack = { navController.popBackStack() })
            }
        }
        // initialPage is nullable, so a plain "settings" from the bottom bar matches this route
        // with no page argument.
        composable("settings?initialPage={initialPage}", listOf(navArgument("initialPage") { nullable = true }), content = PageRouteContent)
        composable("home") {
            ClearspaceHomeScreen(
                mainViewModel,
                onAddApp = { NavigationClickAction(navController, 1)() },
                onSelectApp = { app -> navController.navigate("appDetail/" + app.id) },
                onOpenSettingsPage = { page -> navController.navigate("settings?initialPage=$page") },
                onOpenChallenge = { id -> navController.navigate("challenge/$id") },
            )
        }
        composable("addApp") {
            AddAppScreen(mainViewModel, viewModel { AddAppViewModel() }, onFinish = { NavigationClickAction(navController, 4)() })
        }
        composable("appDetail/{appId}") { entry ->
            AppDetailScreen(entry.arguments?.read { getString("appId") } ?: "", mainViewModel) { NavigationClickAction(navController, 4)() }
        }
    }
}
