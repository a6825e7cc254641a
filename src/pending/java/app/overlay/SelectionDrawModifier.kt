/*
 * Returns a composable modifier factory that draws the selection handle through drawWithCache in
 * the current handle color, and rebuilds its SelectionDrawer only when the color, the visibility
 * lambda or the enabled flag changes.
 */
package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache

fun SelectionDrawModifier(
  isIconVisible: () -> Boolean,
  enabled: Boolean,
): @Composable Modifier.() -> Modifier = {
  val handleColor = LocalSelectionColors.current.handleColor
  val drawModifier = remember(handleColor, isIconVisible, enabled) {
    SelectionDrawer(handleColor, isIconVisible, enabled)
  }

  drawWithCache(
    drawModifier,
  )
}
