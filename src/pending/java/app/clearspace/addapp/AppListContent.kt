/*
 * Builds lambdas for a lazy list and a navigation route. AppListContent returns an item renderer
 * that takes the row at the given index, spreads its apps evenly across the parent's width and
 * adds a 12dp gap below. Each app shows as selected when the view model's selectedTokens contains
 * its token data. AppSelectionRoute shows the selection screen and passes a back-stack pop as its
 * third argument.
 */
package app.clearspace.addapp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.eldevo.app.data.SavedApp
import onboarding.AppSelectionScreen
import sync.SavedAppItem
import app.ui.viewmodel.ClearspaceViewModel

// One list item: a row of saved apps followed by a gap
fun AppListContent(
	rows: ArrayList<List<SavedApp>>,
	onAppClick: (SavedApp) -> Unit,
	viewModel: ClearspaceViewModel
): @Composable LazyItemScope.(Int) -> Unit =
	{ index ->
		val apps = rows[index]
		Row(
			modifier = Modifier.fillParentMaxWidth(),
			horizontalArrangement = Arrangement.SpaceEvenly
		) {
			// Each app emits one SavedAppItem, in list order; an index outside rows throws
			// IndexOutOfBoundsException.
			apps.map { app ->
				SavedAppItem(app, onAppClick, viewModel.selectedTokens.contains(app.token.data))
			}
		}
		Spacer(Modifier.size(12.dp))
	}

fun AppSelectionRoute(
	viewModel: ClearspaceViewModel,
	onBack: () -> Unit,
	navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
	{
		AppSelectionScreen(viewModel, onBack, { navController.popBackStack() })
	}
