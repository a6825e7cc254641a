/*
 * Shows one text button per InterventionSetting entry, in declaration order, and reports a tap
 * through onChange. The highlight follows the app passed in, so it moves only after the caller
 * supplies an app with the new setting.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AccentColor
import app.ui.theme.MutedColor
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.SavedApp

/** Picks how long the breathe screen lasts; the app's current setting is highlighted. */
@Composable
fun InterventionSettingSelector(app: SavedApp, onChange: (InterventionSetting) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.Center) {
        InterventionSetting.entries.forEach { setting ->
            TextButton(onClick = { onChange(setting) }) {
                // The when has no else branch, so a new enum entry stops compilation until it gets
                // a label here.
                val label = when (setting) {
                    InterventionSetting.BREATHE_SCREEN_5 -> "5s"
                    InterventionSetting.BREATHE_SCREEN_10 -> "10s"
                    InterventionSetting.BREATHE_SCREEN_15 -> "15s"
                    InterventionSetting.BREATHE_SCREEN_20 -> "20s"
                    InterventionSetting.BREATHE_SCREEN_30 -> "30s"
                }
                // Only the entry equal to the app's setting is accented; the rest are muted.
                val color = if (app.interventionSetting == setting) AccentColor else MutedColor
                Text(label, style = TextStyle(color = color))
            }
        }
    }
}
