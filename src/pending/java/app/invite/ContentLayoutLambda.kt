/*
 * Holds every argument of a ListLayout.render call so the layout can be run again as a
 * two-argument composable callback. invoke takes the Composer and a change-flag integer, reads the
 * integer but does not use it, and renders with the stored values.
 */
package app.invite

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import arrange.HorizontalSpacing
import arrange.Insets
import arrange.VerticalSpacing
import kotlin.jvm.internal.Lambda
import listing.ListLayout
import scroll.FlingConfig
import ui.HorizontalAlign
import ui.Styling
import ui.VerticalAlign

class ContentLayoutLambda(
    val styling: Styling,
    val content: ContentHolder,
    val contentPadding: Insets,
    val reverseOrder: Boolean,
    val verticalAxis: Boolean,
    val flingConfig: FlingConfig,
    val scrollEnabled: Boolean,
    val extraCount: Int,
    val horizontalAlign: HorizontalAlign,
    val verticalSpacing: VerticalSpacing,
    val verticalAlign: VerticalAlign,
    val horizontalSpacing: HorizontalSpacing,
    val itemsBuilder: (Any?) -> Any?,
    val changed: Int,
    val changedHigh: Int,
    val defaults: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * changed is passed with its lowest bit set, and changedHigh unmodified, through
     * updateChangedFlags; defaults is passed as it is.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        ListLayout.render(
            styling, content, contentPadding, reverseOrder, verticalAxis, flingConfig, scrollEnabled, extraCount,
            horizontalAlign, verticalSpacing, verticalAlign, horizontalSpacing, itemsBuilder, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changedHigh), defaults
        )
        return Unit
    }
}
