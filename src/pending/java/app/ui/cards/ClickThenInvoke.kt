/*
 * Handles a click by calling select(0) on the holder first and running the callback afterwards, so
 * the callback already sees the updated selection.
 */
package app.ui.cards

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ClickThenInvoke(private val receiver: SelectionHolder, private val onClick: () -> Unit, private val index: Int) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        receiver.select(0)
        onClick()
    }
}
