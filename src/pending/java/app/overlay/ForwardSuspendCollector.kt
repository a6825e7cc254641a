/*
 * Runs CollectAndNotify's pointer loop inside awaitPointerEventScope, so the collector hears every
 * event.
 */
package app.overlay

import androidx.compose.ui.input.pointer.PointerInputScope

fun ForwardSuspendCollector(
    collector: (Boolean) -> Unit,
): suspend PointerInputScope.() -> Unit = {
    awaitPointerEventScope(CollectAndNotify(collector))
}
