/*
 * A composable that hands all seven arguments, in the same order, to the Compose Image overload
 * that takes a Painter, and adds no behaviour of its own.
 */
package app.sync

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
) {
    Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
}
