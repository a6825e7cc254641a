package app.ui.cards

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import s.c0_2

// Three animation steps, each taking a third of the total duration.
internal suspend fun ProgressAnimationCoroutine(animatable: Animatable<Float, AnimationVector1D>, size: Int) {
    // Integer division drops the remainder: with a size of 1000, each step lasts 333 ms, 999 ms in
    // all.
    animatable.animateTo(600f, tween(size / 3, easing = c0_2.a))
    animatable.animateTo(80f, tween(size / 3, easing = c0_2.a))
    // The last step uses a different easing from the first two.
    animatable.animateTo(800f, tween(size / 3, easing = c0_2.c))
}
