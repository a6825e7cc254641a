/*
 * Maps between Offset and AnimationVector2D so offsets can be animated, and the three shared
 * instances in the companion object choose the direction by mode.
 */
package app.overlay

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified

// Converts between Offset and AnimationVector2D; mode 2 ignores its input.
class OffsetMapper(
    private val mode: Int,
) : (Any?) -> Any {
    override fun invoke(anchorInput: Any?): Any {
        when (mode) {
            0 -> {
                val offset = anchorInput as Offset
                if (offset.isSpecified) {
                    return AnimationVector2D(
                        offset.x,
                        offset.y,
                    )
                } else {
                    // An unspecified offset is not copied component by component; it maps to the
                    // shared UnspecifiedOffsetVector.
                    return UnspecifiedOffsetVector
                }
            }
            1 -> {
                val vector = anchorInput as AnimationVector2D
                return (Offset(vector.v1, vector.v2))
            }
            else -> return Unit
        }
    }

    companion object {
        val ToVector = OffsetMapper(0)
        val FromVector = OffsetMapper(1)
        val Ignore = OffsetMapper(2)
    }
}
