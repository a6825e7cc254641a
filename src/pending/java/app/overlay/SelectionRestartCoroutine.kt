/*
 * A coroutine body that animates the Animatable to its target offset with OffsetAnimationSpec; a
 * new animateTo cancels any animation still running on the same Animatable.
 */
package app.overlay

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class SelectionRestartCoroutine(
    private val animatable: Animatable<Offset, AnimationVector2D>,
    private val targetValue: Offset,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        animatable.animateTo(targetValue, OffsetAnimationSpec)
    }
}
