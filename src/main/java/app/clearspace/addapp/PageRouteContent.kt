package app.clearspace.addapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.savedstate.read
import app.settings.SettingsPage
import app.settings.SettingsScreen.settingsContent

// Opens the settings page named by the "initialPage" argument, or the base page when none matches
val PageRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
	{
		val initialPage = it.arguments?.read { getStringOrNull("initialPage") } ?: ""
		val page = SettingsPage.pages.firstOrNull { entry -> entry.name.equals(initialPage, ignoreCase = true) }
		settingsContent(page ?: SettingsPage.BASE)
	}
