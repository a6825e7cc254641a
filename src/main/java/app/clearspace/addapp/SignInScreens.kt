package app.clearspace.addapp

import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.datastore.sync.createViewModel
import app.ui.theme.BackgroundColor
import app.ui.theme.IconTint
import app.ui.theme.NavigationItemBackground
import app.ui.viewmodel.ChallengesViewModel
import app.ui.viewmodel.MainViewModel
import app.ui.viewmodel.MainViewModelFactory
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/** A bottom-bar entry: the route it opens and its icon. */
data class NavItem(val route: String, val icon: ImageVector)

/** Holds the bottom navigation entries and the main screen. */
object SignInScreens {
    /** Fixed order: "home" first, then "settings"; positions follow this order. */
    @JvmField
    val navItems: List<NavItem> = listOf(NavItem("home", Icons.Filled.Home), NavItem("settings", Icons.Filled.Settings))

    /** The main screen: a spinner until the main state is initialized, then the bottom bar over the app's routes. */
    @Composable
    fun showSignIn(packageManager: PackageManager, initiateGoogleSignIn: () -> Unit, title: String? = null) {
        // Throws IllegalStateException with this message when nothing in the composition provides
        // a ViewModelStoreOwner.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // An owner without a default factory gets CreationExtras.Empty.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
        val mainViewModel = createViewModel(MainViewModel::class.java, owner, MainViewModelFactory(packageManager), extras)
        val uiState by mainViewModel.uiState.collectAsState()
        // Both view models come from the same owner. The challenges one is created with a null
        // factory, while the main one needs the package manager.
        val challengesViewModel = createViewModel(ChallengesViewModel::class.java, owner, null, extras)
        val navController = rememberNavController()
        val context = LocalContext.current
        // The route is read from the back-stack state, so every navigation recomposes the bottom
        // bar with the new route.
        val route = navController.currentBackStackEntryAsState().value?.destination?.route
        // Key 1 is constant, so this effect starts once and is not restarted on recomposition.
        LaunchedEffect(1) { SignInEffect(mainViewModel, navController) }
        // The NavHost exists only once initialized is true. Until then there is no graph, only the
        // spinner.
        if (uiState.initialized) {
            Scaffold(bottomBar = { BottomBar(navController, route) }) { padding ->
                HomeScreenContent(navController, title, mainViewModel, context, challengesViewModel, initiateGoogleSignIn, padding)
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/** Once the main state is loaded and the routes are set, whenever nobody is signed in the user is sent to onboarding. */
suspend fun SignInEffect(mainViewModel: MainViewModel, navController: NavHostController) {
    // Every initialized state is checked, not just the first one, so a later sign-out also sends
    // the user to onboarding.
    mainViewModel.uiState.filter { it.initialized }.collect { state ->
        navController.currentBackStackEntryFlow.first()
        // The route check stops a second onboarding entry from being pushed when several null-user
        // states arrive.
        if (state.currentUser == null && navController.currentDestination?.route != "onboarding") {
            navController.navigate("onboarding")
        }
    }
}

/** The bottom bar, hidden on the onboarding route; one item per nav item. */
@Composable
fun BottomBar(navController: NavHostController, currentRoute: String?) {
    // A null current route counts as not onboarding, so the bar shows; only the onboarding route hides it.
    if (currentRoute != "onboarding") {
        BottomNavigation(modifier = Modifier.background(BackgroundColor)) {
            // Items are shown in navItems order.
            SignInScreens.navItems.forEach { item ->
                BottomNavigationItem(
                    selected = currentRoute == item.route,
                    onClick = { navController.navigate(item.route) { NavigationLambda(navController, this) } },
                    icon = { Icon(item.icon, item.route, tint = IconTint) },
                    modifier = Modifier.background(NavigationItemBackground),
                )
            }
        }
    }
}

/** Tab navigation: back to the start destination, one copy of each tab on top. */
fun NavigationLambda(navController: NavHostController, options: NavOptionsBuilder) {
    // Popping up to the start destination, which is not included, leaves "home" plus at most one
    // tab. launchSingleTop keeps a tapped tab from being pushed again while it is on top.
    options.popUpTo(navController.graph.startDestinationId)
    options.launchSingleTop = true
}
