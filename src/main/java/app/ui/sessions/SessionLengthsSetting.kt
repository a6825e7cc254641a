package app.ui.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AccentColor
import app.ui.theme.MutedColor
import com.eldevo.app.data.SavedApp

/** Lengths (minutes) a session can be opened for; the add-app default offers 1, 2, 5 and 10. */
val sessionLengthOptions = listOf(1, 2, 5, 10, 15, 20, 30)

/** Editor of the lengths the breathe screen offers: a tap adds or removes one; the last one stays. */
@Composable
fun SessionLengthsSetting(app: SavedApp, onChange: (List<Int>) -> Unit) {
    val current = app.sessionLengths ?: emptyList()
    Column(Modifier.fillMaxWidth().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            sessionLengthOptions.forEach { length ->
                val selected = length in current
                TextButton(onClick = {
                    val updated = if (selected) current - length else (current + length).sorted()
                    if (updated.isNotEmpty()) onChange(updated)
                }) {
                    Text("${length}m", style = TextStyle(color = if (selected) AccentColor else MutedColor))
                }
            }
        }
    }
}
