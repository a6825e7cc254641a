package app.overlay

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.input.isPreciseInput

// Reports on every pointer event whether the input is not precise.
fun CollectAndNotify(
    collector: (Boolean) -> Unit,
): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        // Initial pass sees the event before children and the main pass, so the flag is reported
        // even when a descendant later consumes the event.
        val latest = awaitPointerEvent(PointerEventPass.Initial)
        collector(!isPreciseInput(latest))
    }
}
