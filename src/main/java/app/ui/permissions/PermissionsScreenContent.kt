package app.ui.permissions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.clearspace.addapp.LifecycleEffect
import app.clearspace.addapp.PermissionButtonLabel
import app.ui.lazylists.SettingsIntentAction
import app.ui.theme.AccentColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.ui.viewmodel.PermissionsViewModel
import com.eldevo.app.R

/**
 * The five permission buttons (notifications, usage access, overlay, battery optimization, exact alarm); each opens
 * its system page and reads "done" once granted. Every resume (back from the system page) checks them again.
 */
@Composable
fun PermissionsScreenContent(viewModel: PermissionsViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = viewModel.permissions.collectAsState().value
    DisposableEffect(lifecycleOwner) { LifecycleEffect(lifecycleOwner, viewModel, context, 0).invoke(this) }
    Column(
        modifier = Modifier.fillMaxSize().background(SurfaceColor).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.permissions_header),
            style = TextStyle(color = TextColor, fontSize = 18.sp, textAlign = TextAlign.Center),
        )
        Spacer(Modifier.size(24.dp))
        // Label kinds 0-4 with the settings pages 7 (notifications), 3 (usage), 4 (overlay), 5 (battery), 6 (alarm).
        listOf(7, 3, 4, 5, 6).forEachIndexed { label, page ->
            Button(
                onClick = { SettingsIntentAction(page, context).invoke() },
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
            ) {
                PermissionButtonLabel(state, label).invoke(this)
            }
        }
    }
}
