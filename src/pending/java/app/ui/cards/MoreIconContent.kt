/*
 * Draws a horizontal three-dot "more" icon inside a row scope, tinted with a colour chosen by the
 * caller. The vector is built on first use and stored in the shared moreHorizIcon, and later calls
 * reuse it. Because it is stored, the path below is evaluated only while that field is null.
 */
package app.ui.cards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.ui.moreHorizIcon
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class MoreIconContent(private val changed: Int, private val tint: Color) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {

        // Drawing is skipped only when the masked flags equal 16 and the composer permits
        // skipping. Any other combination draws the icon.
        if (flags and 0x51 == 16 && composer.skipping) composer.skipToGroupEnd() else {

            // The icon is built once and cached for later use.
            val icon = moreHorizIcon ?: ImageVector.Builder(
                name = "Filled.MoreHoriz",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).addPath(
                pathData = PathBuilder().apply {
                    // This block traces a circle of radius 2 centred at (6, 12). It starts at the
                    // top point (6, 10) and curves to (4, 12), (6, 14) and (8, 12) before closing.
                    // The reflective curves mirror the previous control point, so the four arcs
                    // join smoothly.
                    moveTo(6f, 10f)
                    curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                    reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
                    reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
                    reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                    close()
                    // The same circle is repeated at (18, 12), forming the right dot.
                    moveTo(18f, 10f)
                    curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                    reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
                    reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
                    reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                    close()
                    // The middle dot at (12, 12) completes three evenly spaced dots across the
                    // 24-unit viewport.
                    moveTo(12f, 10f)
                    curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                    reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
                    reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
                    reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                    close()
                }.nodes,
                fill = SolidColor(Color.Black),
            ).build().apply { moreHorizIcon = this }

            // The tint replaces the black fill set in the path, so the cached vector works for any
            // colour.
            Icon(icon, "more", tint = tint)
        }
    }
}
