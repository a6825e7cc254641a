/*
 * Renders a permission button's text: kind picks which flag of PermissionsUiState to check, and
 * the label reads as done once that flag is true, or else shows that permission's request text.
 */
package app.clearspace.addapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.viewmodel.PermissionsUiState
import com.eldevo.app.R

internal class PermissionButtonLabel(
    private val state: PermissionsUiState,
    private val kind: Int,
) {
    @Composable
    fun invoke(scope: RowScope) {
        // Kinds 0 to 3 map to notifications, usage access, overlay and battery optimization; any
        // other value, negative ones included, falls to exact alarm. For example, kind 2 with
        // hasOverlay false shows the overlay button text.
        val resId =
            when (kind) {
                0 -> if (state.hasNotifications) R.string.permissions_done else R.string.permissions_notifications_button
                1 -> if (state.hasUsageAccess) R.string.permissions_done else R.string.permissions_usage_data_button
                2 -> if (state.hasOverlay) R.string.permissions_done else R.string.permissions_overlay_button
                3 -> if (state.batteryOptimizationDisabled) R.string.permissions_done else R.string.permissions_battery_optimization_button
                else -> if (state.hasExactAlarm) R.string.permissions_done else R.string.permissions_exact_alarm_button
            }
        androidx.compose.material3.Text(
            text = stringResource(id = resId),
        )
    }
}
