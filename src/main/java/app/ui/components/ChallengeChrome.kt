/*
 * Holds shared chrome for the challenge screens: a three-dot vector built once on first use, the
 * icon button that shows it in the text colour, and a rounded card container.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor

/** Three dots in a row (Filled.MoreHoriz), filled black and recoloured by the tint. */
val moreHorizIcon: ImageVector by lazy {
    ImageVector.Builder(name = "Filled.MoreHoriz", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f)
        .addPath(
            pathData = PathBuilder().apply {
                // Each x is the centre of one dot of radius 2 at y 12. The path starts at its top
                // (x, 10) and runs through (x-2, 12), (x, 14) and (x+2, 12) back to the top; the
                // drawing order does not change the result.
                for (x in listOf(6f, 18f, 12f)) {
                    moveTo(x, 10f)
                    curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                    reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
                    reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
                    reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
                    close()
                }
            }.nodes,
            fill = SolidColor(Color.Black),
        ).build()
}

/** The "more" button at the top of a screen (content as MoreIconContent). */
@Composable
fun MoreOptionsButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(moreHorizIcon, "more", tint = TextColor)
    }
}

/** A rounded white card holding a column of content. */
@Composable
fun SectionCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Clip comes before background so the colour is rounded; padding comes after so the content
    // sits inside the coloured area.
    Column(
        modifier = modifier.clip(RoundedCornerShape(12.dp)).background(SurfaceColor).padding(16.dp),
        content = content,
    )
}
