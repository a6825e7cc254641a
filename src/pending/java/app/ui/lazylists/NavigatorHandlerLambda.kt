package app.ui.lazylists

// Composable content that renders nothing; it only checks its argument types.
object NavigatorHandlerLambda : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        // Each argument must be non-null and of its cast type, or invoke throws.
        val item = p0 as t4.i_2
        val `$composer` = p1 as n0.n_2
        val `$changed` = p2 as Int
    }
}
