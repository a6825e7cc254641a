/*
 * Adapts a drag callback, which takes a per-event amount and a running total, into coroutine
 * launches on the supplied scope that either drag a DragState or scroll a ScrollTarget. The
 * private constructor takes an op code, and the two public constructors, told apart by their
 * parameter order, fix it to 0 or 1. invoke returns true right after launching, without waiting
 * for the launched work.
 */
package app.sync

import app.scroll.ScrollTarget
import app.scroll.scrollDelta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DragLambda private constructor(
    @JvmField val op: Int,
    @JvmField val isScrolling: Boolean,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val dragStateParam: Any
) : (Float, Float) -> Boolean {

    constructor(coroutineScope: CoroutineScope, isScrolling: Boolean, dragState: DragState) :
        this(0, isScrolling, coroutineScope, dragState)

    constructor(isScrolling: Boolean, coroutineScope: CoroutineScope, scrollTarget: ScrollTarget) :
        this(1, isScrolling, coroutineScope, scrollTarget)

    override fun invoke(dragAmount: Float, totalDrag: Float): Boolean {
        when (op) {
            0 -> {
                // dragTo receives the total before the per-event amount.
                coroutineScope.launch { dragTo(isScrolling, dragStateParam as DragState, totalDrag, dragAmount) }
                return true
            }
            else -> {
                // For drag events of 5 and then 3, a scrolling instance passes 8 on the second
                // event, while a non-scrolling one passes 3.
                val delta = if (isScrolling) totalDrag else dragAmount
                coroutineScope.launch { scrollDelta(dragStateParam as ScrollTarget, delta) }
                return true
            }
        }
    }
}
