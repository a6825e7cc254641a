package app.ui.permissions

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.settings.ResetStateEffect
import app.ui.lazylists.SettingsIntentAction
import app.ui.theme.AccentColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.ui.viewmodel.PermissionsViewModel
import com.eldevo.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * The five permission buttons (notifications, usage access, overlay, battery optimization, exact alarm); each opens
 * its system page and reads "done" once granted. Every resume (back from the system page) checks them again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionsScreenContent(viewModel: PermissionsViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val permissions = viewModel.permissions.collectAsState()
    val state = permissions.value
    val showBatteryHelp = remember { mutableStateOf(false) }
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
        // SettingsButtonContent 6 opens the battery help sheet.
        TextButton(onClick = { showBatteryHelp.value = true }) {
            Text("stillmind stopped blocking apps?", color = TextColor, fontSize = 12.sp)
        }
    }
    if (showBatteryHelp.value) {
        // Each re-check (on resume) runs the effect; it closes the sheet once battery optimization is off.
        LaunchedEffect(state, block = ResetStateEffect(permissions, showBatteryHelp, null) as suspend CoroutineScope.() -> Unit)
        ModalBottomSheet(onDismissRequest = { showBatteryHelp.value = false }) { BatteryHelpSheet(context) }
    }
}

/** Why blocking stopped (ChallengeUiLambda's prompt variant): the button opens the battery-optimization request (page 8). */
@Composable
private fun BatteryHelpSheet(context: Context) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("focusbox stopped blocking apps?", fontSize = 20.sp, textAlign = TextAlign.Center)
        for (paragraph in listOf(
            "the reason focusbox has stopped blocking your selected apps is because of android's battery optimization settings",
            "to resolve this issue we need you to disable battery optimization for focusbox to allow it to continue to block apps",
            "click the button below and select allow to disable battery optimization",
        )) {
            Spacer(Modifier.size(12.dp))
            Text(paragraph)
        }
        Spacer(Modifier.size(12.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            Button(onClick = { SettingsIntentAction(8, context).invoke() }) { Text("disable battery optimization") }
        }
        Spacer(Modifier.size(24.dp))
    }
}
