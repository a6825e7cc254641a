/*
 * Builds the cached drawing for a selection handle: an image sized from half the node width and a
 * SrcIn tint in the handle color, both handed to HandleImagePainter as the content draw callback.
 * CacheDrawScope keeps this result until the size or state read here changes, so the image and
 * filter are rebuilt only then.
 */
package app.overlay

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import app.draw.HandleImagePainter
import app.ui.handleImage

class SelectionDrawer(
    private val handleColor: Color,
    private val isIconVisible: () -> Boolean,
    private val isVisible: Boolean,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        val image = handleImage(drawScope, drawScope.size.width / 2.0f)
        val colorFilter = ColorFilter.tint(handleColor, BlendMode.SrcIn)
        return drawScope.onDrawWithContent(
            HandleImagePainter(
                isIconVisible,
                isVisible,
                image,
                colorFilter,
            ),
        )
    }
}
