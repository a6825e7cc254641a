/*
 * Lays out a saved app's session-length choices as a sheet body, split into rows of two buttons of
 * equal weight, each labelled with its minutes. A click goes through AppUsesReporter, which passes
 * the chosen length, isEnabled and the package's use count to onResult. Nothing is drawn when app
 * or its sessionLengths is null.
 */
package app.clearspace.addapp

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.SessionButtonColor
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.SavedApp

internal class SessionLengthSheet(
    private val app: SavedApp?,
    private val onResult: (Int, Boolean, Int) -> Unit,
    private val isEnabled: Boolean,
    private val usesByPackage: Map<String, AppUsesForDay>,
    private val packageName: String,
    private val context: Context,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The let skips the whole Column when app or sessionLengths is null; an empty list still
        // draws the padded Column, just with no rows.
        app?.sessionLengths?.let { sessionLengths ->
            Column(
                modifier =
                    Modifier
                        .padding(bottom = 56.dp)
                        .fillMaxWidth(1f),
            ) {
                // chunked(2) keeps the order and leaves a short last row when the count is odd,
                // e.g. [5, 10, 15] becomes [[5, 10], [15]], so the last row has a single button
                // that takes the whole weighted width.
                val rows = sessionLengths.chunked(2)
                rows.forEach { rowOptions ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth(1f)
                                .padding(horizontal = 8.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        rowOptions.forEach { sessionLength ->
                            Spacer(
                                modifier =
                                    Modifier.width(
                                        8.dp,
                                    ),
                            )
                            // Each composition builds a new AppUsesReporter for each button,
                            // capturing that button's length; usesByPackage is read only at click
                            // time. The 8 dp spacers on both sides put 16 dp between neighbours.
                            Button(
                                onClick =
                                    AppUsesReporter(
                                        onResult,
                                        sessionLength,
                                        isEnabled,
                                        usesByPackage,
                                        packageName,
                                    ),
                                modifier = Modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(containerColor = SessionButtonColor),
                                content = TextButtonContent(sessionLength, context),
                            )
                            Spacer(
                                modifier =
                                    Modifier.width(
                                        8.dp,
                                    ),
                            )
                        }
                    }
                }
            }
        }
    }
}
