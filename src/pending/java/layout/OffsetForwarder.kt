package layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OffsetForwarder(
    val offsetX: Float,
    val offsetY: Float,
    val content: (Composer, Int) -> Unit,
    val flag: Int
) : (Composer, Int) -> Unit {
    /**
     * Recalls OffsetBox.Render with the stored offsets and content, setting the flag's lowest bit
     * through updateChangedFlags. The changed value is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        OffsetBox.Render(offsetX, offsetY, content, composer, updateChangedFlags(flag or 1))
    }
}
