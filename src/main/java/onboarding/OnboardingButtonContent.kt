/*
 * Draws the given answer string as full-width, start-aligned text in the accent colour inside a
 * row, showing it exactly as passed with no lookup or fallback.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AccentColor

internal class OnboardingButtonContent(
    internal val answer: String,
    internal val variant: Int,
) {

    @Composable
    fun invoke(scope: RowScope) {
        Text(
            text = answer,
            modifier = Modifier.fillMaxWidth(1.0f),
            style = TextStyle(color = AccentColor, textAlign = TextAlign.Start),
        )
    }
}
