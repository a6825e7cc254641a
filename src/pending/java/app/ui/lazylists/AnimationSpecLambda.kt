/*
 * Ignores its argument and returns a_2.d applied to AnimationSpecs.tween(700, 0, null, 6) and 2,
 * building a new value on each call through the shared INSTANCE.
 */
package app.ui.lazylists

import animation.AnimationSpecs
import kotlin.jvm.internal.Lambda

class AnimationSpecLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return androidx.compose.animation.a_2.d(
            AnimationSpecs.tween(
                700,
                0,
                null,
                6),
            2
        )
    }

    companion object {
        @JvmField
        val INSTANCE = AnimationSpecLambda(1)
    }
}
