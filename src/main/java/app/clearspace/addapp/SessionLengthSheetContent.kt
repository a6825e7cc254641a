package app.clearspace.addapp

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.SessionButtonColor
import com.eldevo.app.R
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.SavedApp

/**
 * Source form of the session-length sheet body (the class form waits in src/pending): an app's session lengths as
 * "N mins" buttons, two per row; renders nothing when the app or its session lengths are null.
 */
@Composable
internal fun SessionLengthSheet(
    app: SavedApp?,
    onResult: (Int, Boolean, Int) -> Unit,
    isEnabled: Boolean,
    usesByPackage: Map<String, AppUsesForDay>,
    packageName: String,
    context: Context,
) {
    // An empty list still renders the Column, which then takes up only its 56dp bottom padding.
    app?.sessionLengths?.let { sessionLengths ->
        Column(modifier = Modifier.padding(bottom = 56.dp).fillMaxWidth(1f)) {
            // chunked(2) pairs the lengths. For example, [5, 10, 15] gives the rows [5, 10] and
            // [15]. The lone button in the last row takes the whole row through weight(1f).
            sessionLengths.chunked(2).forEach { rowOptions ->
                Row(
                    modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 8.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Spacers on both sides of each button leave 16dp between the two buttons and
                    // 8dp at each edge, on top of the row's 8dp padding.
                    rowOptions.forEach { sessionLength ->
                        Spacer(modifier = Modifier.width(8.dp))
                        // Each button gets its own reporter bound to its length.
                        Button(
                            onClick = AppUsesReporter(onResult, sessionLength, isEnabled, usesByPackage, packageName),
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = SessionButtonColor),
                        ) {
                            // A length of 5 shows "5" and a space, followed by the
                            // breathe_screen_mins string.
                            Text(text = "$sessionLength ${context.getString(R.string.breathe_screen_mins)}")
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        }
    }
}
