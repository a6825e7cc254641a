package app.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.components.ActionButton

/** Renders a single [ActionButton] with the given arguments. */
fun ActionButtonContent(
    onClick: () -> Unit,
    enabled: Boolean,
    label: String,
    icon: ImageVector,
): @Composable () -> Unit = {
    ActionButton(onClick, enabled, label, icon)
}
