/*
 * Renders a whole screen from an untyped target: kind 0 casts it to PermissionsViewModel for the
 * permissions content, and every other kind casts it to SettingsViewModel for settings, so a
 * target of the wrong type throws ClassCastException on invocation.
 */
package app.clearspace.addapp

import androidx.compose.runtime.Composable
import app.settings.SettingsScreen
import app.settings.SettingsViewModel
import app.ui.permissions.PermissionsScreenContent
import app.ui.viewmodel.PermissionsViewModel

internal class ScreenContentRecompose(
    private val target: Any,
    private val flags: Int,
    private val changed: Int,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> PermissionsScreenContent(target as PermissionsViewModel)
            else -> SettingsScreen(target as SettingsViewModel)
        }
    }
}
