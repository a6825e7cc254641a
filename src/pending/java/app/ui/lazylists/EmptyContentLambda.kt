package app.ui.lazylists

// Composable content that renders nothing; it only checks its argument types.
object EmptyContentLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        // Every cast throws on a wrong type, and on null too, since all target types are non-null.
        val t = p0 as r.n_2
        val item = p1 as t4.i_2
        val `$composer` = p2 as n0.n_2
        val `$changed` = p3 as Int
    }
}
