package onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.permissions.PermissionsScreenContent
import app.ui.theme.AccentColor
import app.ui.theme.SurfaceColor
import app.ui.viewmodel.OnboardingViewModel
import app.ui.viewmodel.PermissionsViewModel
import com.eldevo.app.R

/** The permissions step (PERMISSIONS): the same permission buttons as Settings → permissions, then continue. */
object PermissionScreens {
    @Composable
    fun PermissionsScreen(viewModel: OnboardingViewModel) {
        val permissionsViewModel = viewModel { PermissionsViewModel() }
        Column(Modifier.fillMaxSize().background(SurfaceColor), horizontalAlignment = Alignment.CenterHorizontally) {
            Column(Modifier.weight(1f)) { PermissionsScreenContent(permissionsViewModel) }
            Button(
                onClick = { viewModel.nextStep() },
                modifier = Modifier.padding(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
            ) {
                Text(stringResource(R.string.onboarding_continue), color = SurfaceColor)
            }
        }
    }
}
