package app.ui.settings

import androidx.compose.runtime.Composable
import app.datastore.sync.AppBudgetSection
import app.ui.components.InterventionSettingSelector
import app.ui.sessions.SessionLengthsSetting
import com.eldevo.app.data.SavedApp

/**
 * Renders one of the per-app setting editors for [app], chosen by [kind],
 * passing [onChange] on to it.
 */
fun AppSettingRenderer(
    app: SavedApp,
    onChange: (Any?) -> Unit,
    kind: Int,
): @Composable () -> Unit = {
    when (kind) {
        // Kind numbering matches SettingChangeHandler: 0 budget, 1 session lengths, anything else
        // intervention setting.
        0 -> AppBudgetSection(app, onChange)
        // onChange receives a List of Int from this editor, as kind 1 expects.
        1 -> SessionLengthsSetting(app, onChange)
        else -> InterventionSettingSelector(app, onChange)
    }
}
