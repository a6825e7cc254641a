/*
 * Ignores its r.o_2 argument and always returns the transition from a_2.d built around
 * s.e_2.p(700, 0, null, 6).
 */
package app.ui.lazylists

object ExitTransitionLambda : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any {
        val t = p0 as r.o_2

        return androidx.compose.animation.a_2.d(
            s.e_2.p(
                700,
                0,
                null,
                6
            ),
            2
        )
    }
}
