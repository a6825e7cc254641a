/*
 * Measure logic exposed as a lambda, with one shared instance per mode in the companion object.
 * Both modes measure the child with the incoming constraints unchanged, then report a size that
 * differs from the child's by extraSize in each dimension and offset the child by half of that.
 */
package app.sync

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Layout step that shrinks ([START]) or grows ([END]) the measured child by twice [Spacing.smallPadding].
 */
class SpanRangeFunction(@JvmField val mode: Int) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        when (mode) {
            START -> {
                val placeable = measurable.measure(constraints)
                val extraSize = with(scope) { (Spacing.smallPadding * 2).roundToPx() }
                // Clamped at zero so that a child smaller than the padding reports an empty size
                // rather than a negative one.
                val width = (placeable.measuredWidth - extraSize).coerceAtLeast(0)
                val height = (placeable.measuredHeight - extraSize).coerceAtLeast(0)
                return scope.layout(width, height, emptyMap()) {
                    // If extraSize is 16 and the child is 100 by 40, the reported size is 84 by 24
                    // and the child is placed at (-8, -8), so 8 px overhang on each side.
                    placeable.place(-extraSize / 2, -extraSize / 2)
                }
            }
            else -> {
                val placeable = measurable.measure(constraints)
                val extraSize = with(scope) { (Spacing.smallPadding * 2).roundToPx() }
                // With the same numbers this reports 116 by 56 and places the child at (8, 8).
                // Integer division puts the odd pixel of an odd extraSize on the far side.
                return scope.layout(placeable.width + extraSize, placeable.height + extraSize, emptyMap()) {
                    placeable.place(extraSize / 2, extraSize / 2)
                }
            }
        }
    }

    companion object {
        const val START = 0
        const val END = 1

        @JvmField
        val START_INSTANCE = SpanRangeFunction(START)

        @JvmField
        val END_INSTANCE = SpanRangeFunction(END)
    }
}
