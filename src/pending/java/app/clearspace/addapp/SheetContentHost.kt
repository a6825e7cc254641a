package app.clearspace.addapp

import androidx.compose.runtime.Composable
import com.eldevo.app.data.SavedApp
import onboarding.AppSelectionLayout
import app.ui.viewmodel.ClearspaceViewModel

// Recomposes the onboarding layout with the same arguments
fun SheetContentHost(
	viewModel: ClearspaceViewModel,
	onBack: () -> Unit,
	onAppSelected: (SavedApp) -> Unit,
	onAppDeselected: (SavedApp) -> Unit
): @Composable () -> Unit =
	{
		AppSelectionLayout(viewModel, onBack, onAppSelected, onAppDeselected)
	}
