/*
 * Positions a fixed set of measured children as a placement lambda. The top block goes at the
 * origin, and the bottom block's height is held back so that the other slots lay out in the
 * remaining content area. Start and end slots are centered in that area. The secondary, main and
 * trailing slots get their x from the widths of the start-side slots and their y from
 * AlignmentHelper. The center slot moves with config.progress. Padding in dp becomes pixels
 * through the measure scope's density.
 */
package layout

import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Every placeable must already be measured, and totalWidth and totalHeight are the layout size in
 * pixels. Only mainPlaceable and topPlaceable are required.
 */
class ChildrenPlacer(
    val totalHeight: Int,
    val totalWidth: Int,
    val startPlaceable: Placeable?,
    val endPlaceable: Placeable?,
    val startSecondary: Placeable?,
    val endSecondary: Placeable?,
    val mainPlaceable: Placeable,
    val centerPlaceable: Placeable?,
    val trailingPlaceable: Placeable?,
    val topPlaceable: Placeable,
    val bottomPlaceable: Placeable?,
    val config: LayoutConfig,
    val measureScope: MeasureScope
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val centerVertically = config.centerVertically
        val centerDelta = config.progress
        val density = measureScope.density
        val direction = measureScope.layoutDirection

        val leftCellX = 0

        with(scope) {
            // Background block at the origin
            val headerPosition = IntOffset.Zero
            // The top block ignores padding and the content area, and it is placed with zIndex 0.
            topPlaceable.place(headerPosition, 0f)

            // Space left above the bottom block
            val footerHeight = LayoutMeasures.heightOrZero(bottomPlaceable)
            // With a 200 px total and a 56 px bottom block, every vertical centering below works
            // within 144 px.
            val contentAreaHeight = totalHeight - footerHeight

            // Dp padding is scaled and rounded, so 16 dp at density 2.5 gives 40 px. Start padding
            // follows the layout direction.
            val topPaddingPx = (config.padding.calculateTopPadding().value * density).roundToInt()
            val startPaddingPx = (config.padding.calculateStartPadding(direction).value * density).roundToInt()
            // This stays a Float and is rounded only after the center slot's offset is computed.
            val iconPaddingPx = LayoutMeasures.iconPadding.value * density

            // Anchor start slot vertically
            startPlaceable?.let {
                val slotHeight = contentAreaHeight.toFloat()
                // The factor is just 1, so the y is half the spare height: a 48 px child in 144 px
                // gets 48. A taller child gets a negative y.
                val slotY = (
                    (1 + 0f) * ((slotHeight - it.height) / 2f)
                ).roundToInt()
                it.placeRelative(leftCellX, slotY)
            }

            // Anchor end slot vertically, flush with the right edge
            endPlaceable?.let {
                val slotHeight = contentAreaHeight.toFloat()
                val slotY = (
                    (1 + 0f) * ((slotHeight - it.height) / 2f)
                ).roundToInt()
                // Subtracting the width keeps the end slot's far edge on the layout edge.
                // placeRelative mirrors x in right-to-left layouts.
                val slotX = totalWidth - it.width
                it.placeRelative(slotX, slotY)
            }

            // Center slot: interpolated by the progress between its resting position and one straddling the top edge
            centerPlaceable?.let {
                val baseSlot = if (centerVertically) {
                    ((1 + 0f) * ((contentAreaHeight - it.height) / 2f)).roundToInt()
                } else {
                    topPaddingPx
                }
                // The y moves linearly from baseSlot at progress 0 to minus half the height at
                // progress 1, where the slot straddles the top edge. For baseSlot 48 and height 40
                // at progress 0.5, the result is 48 + round(-68 × 0.5) = 14.
                val baseCentered = baseSlot + ((-(it.height / 2) - baseSlot).toDouble() * centerDelta).roundToInt()
                // The shift past the start slot shrinks to 0 as progress reaches 1. For a start
                // width of 48 and icon padding of 12 px, it is 36 at progress 0 and 18 at progress
                // 0.5.
                val dynamicOffset = if (startPlaceable == null) 0f else (1 - centerDelta) * (LayoutMeasures.widthOrZero(startPlaceable) - iconPaddingPx)
                val dynamicOffsetPx = dynamicOffset.roundToInt()
                val finalX = startPaddingPx + dynamicOffsetPx
                val finalY = baseCentered
                it.placeRelative(finalX, finalY)
            }

            // Start secondary slot right after the start slot
            startSecondary?.let {
                val slotHeight = contentAreaHeight
                val slotX = LayoutMeasures.widthOrZero(startPlaceable)
                // The secondary, main and trailing slots all use the same helper arguments, so
                // their vertical rule stays shared.
                val slotY = AlignmentHelper.verticalPosition(centerVertically, slotHeight, topPaddingPx, centerPlaceable, it)
                it.placeRelative(slotX, slotY)
            }

            // End secondary slot just before the end slot
            endSecondary?.let {
                val slotHeight = contentAreaHeight
                // The slot's far edge lands on the end slot's near edge, or on the layout edge
                // when there is no end slot.
                val slotX = totalWidth - LayoutMeasures.widthOrZero(endPlaceable) - it.width
                val slotY = AlignmentHelper.verticalPosition(centerVertically, slotHeight, topPaddingPx, centerPlaceable, it)
                it.placeRelative(slotX, slotY)
            }

            // Main slot after the start and start secondary slots
            mainPlaceable.let {
                val slotHeight = contentAreaHeight
                // The main slot starts where the start and start-secondary slots end.
                val slotX = LayoutMeasures.widthOrZero(startSecondary) + LayoutMeasures.widthOrZero(startPlaceable)
                val slotY = AlignmentHelper.verticalPosition(centerVertically, slotHeight, topPaddingPx, centerPlaceable, it)
                it.placeRelative(slotX, slotY)
            }

            // Trailing slot at the same x as the main slot
            trailingPlaceable?.let {
                val slotHeight = contentAreaHeight
                // Trailing shares the main slot's x, so only its height can change its y.
                val slotX = LayoutMeasures.widthOrZero(startSecondary) + LayoutMeasures.widthOrZero(startPlaceable)
                val slotY = AlignmentHelper.verticalPosition(centerVertically, slotHeight, topPaddingPx, centerPlaceable, it)
                it.placeRelative(slotX, slotY)
            }

            // Bottom block below the content area
            bottomPlaceable?.let {
                val slotX = 0
                // The bottom block's top edge meets the bottom of the content area.
                val slotY = contentAreaHeight
                it.placeRelative(slotX, slotY)
            }
        }
    }
}
