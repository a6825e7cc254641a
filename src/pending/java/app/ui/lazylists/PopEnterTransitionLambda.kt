package app.ui.lazylists

object PopEnterTransitionLambda : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any {
        val t = p0 as r.o_2

        // Builds the same value as EnterTransitionLambda: a_2.e with identical arguments.
        return androidx.compose.animation.a_2.e(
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
