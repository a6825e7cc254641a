/*
 * Wraps OutlinedButton for onboarding answers so every option shares the same width, shape and
 * surface colour; the caller supplies the row content and the click.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.SurfaceColor

/** One answer of an onboarding question: a full-width outlined button holding the answer's label. */
@Composable
fun OnboardingOptionButton(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
    // Padding after fillMaxWidth leaves a 4 dp gap above and below, spacing out options stacked in
    // a column.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = SurfaceColor),
        content = content,
    )
}
