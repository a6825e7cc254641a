/*
 * Publishes a HandleInfo under SelectionKey in a node's semantics, telling which selection handle
 * this is and where it points. The offset is read from the provider each time the semantics are
 * built. validHit is true only for a specified offset, and direction is 1 for a single anchor and
 * 3 otherwise.
 */
package app.overlay

import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.ui.state.HandleType

class SelectionCursorSetter(
    private val offsetProvider: OffsetProvider,
    private val isStartHandle: Boolean,
    private val isSingleAnchor: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val hitOffset = offsetProvider.provide()
        val handle = if (!isStartHandle) HandleType.SelectionEnd else HandleType.SelectionStart
        val direction = if (!isSingleAnchor) 3 else 1
        val validHit = hitOffset.isSpecified
        receiver[SelectionKey] =
            HandleInfo(
                handle,
                hitOffset,
                direction,
                validHit,
            )
    }
}
