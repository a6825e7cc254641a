package app.clearspace.addapp

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.datastore.sync.OnboardingScreen
import app.ui.viewmodel.ChallengesViewModel
import app.ui.viewmodel.MainViewModel

/** The app's routes under the bottom bar; "home" is where the app starts. */
@Composable
fun HomeScreenContent(
    navController: NavHostController,
    str: String?,
    mainViewModel: MainViewModel,
    context: Context,
    challengesViewModel: ChallengesViewModel,
    initiateGoogleSignIn: () -> Unit,
    padding: PaddingValues,
) {
    NavHost(navController, startDestination = "home", modifier = Modifier.padding(padding)) {
        composable("onboarding") {
            OnboardingScreen(mainViewModel, initiateGoogleSignIn, onFinish = { navController.navigate("home") })
        }
        composable("settings?initialPage={initialPage}", listOf(navArgument("initialPage") { nullable = true }), content = PageRouteContent)
    }
}
