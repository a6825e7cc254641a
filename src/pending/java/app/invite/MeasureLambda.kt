/*
 * Wraps a measure step as a three-argument callback. invoke unpacks a width, a height and a
 * placement block, and measure adds the stored padding and lays out through the scope's
 * measureScope. Both kind branches run the same code.
 */
package app.invite

import androidx.compose.ui.layout.MeasureResult
import kotlin.jvm.internal.Lambda
import lazy.ItemMeasureScope
import lazy.ItemMeasureScopeImpl
import units.Limits

class MeasureLambda(
    val scope: ItemMeasureScope,
    val constraints: Long,
    val horizontalPadding: Int,
    val verticalPadding: Int,
    val kind: Int
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * Padding is added before the constraints are applied; e.g. width 100 with horizontal padding
     * 16 is passed to fitWidth as 116. No alignment lines are reported.
     */
    fun measure(width: Int, height: Int, placement: (Any?) -> Any?): MeasureResult {
        val noLines = emptyMap<Any?, Any?>()
        when (kind) {
            0 -> {
                val fittedWidth = Limits.fitWidth(width + horizontalPadding, constraints)
                val fittedHeight = Limits.fitHeight(height + verticalPadding, constraints)
                // scope must be an ItemMeasureScopeImpl; any other implementation throws
                // ClassCastException.
                return (scope as ItemMeasureScopeImpl).measureScope.layout(fittedWidth, fittedHeight, noLines, placement)
            }
            else -> {
                val fittedWidth = Limits.fitWidth(width + horizontalPadding, constraints)
                val fittedHeight = Limits.fitHeight(height + verticalPadding, constraints)
                return (scope as ItemMeasureScopeImpl).measureScope.layout(fittedWidth, fittedHeight, noLines, placement)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> return measure((p1 as Number).toInt(), (p2 as Number).toInt(), p3 as (Any?) -> Any?)
            else -> return measure((p1 as Number).toInt(), (p2 as Number).toInt(), p3 as (Any?) -> Any?)
        }
    }
}
