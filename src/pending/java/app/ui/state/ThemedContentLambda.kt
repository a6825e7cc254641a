/*
 * Replays z5.f_2.C with the stored selectionManager and enabled, after setting the low bit of
 * flags.
 */
package app.ui.state

class ThemedContentLambda(
    val selectionManager: f0.u0_2,
    val enabled: Boolean,
    val flags: Int
) : Function2<n0.n_2, Int, Unit> {
    override fun invoke(composer: n0.n_2, i: Int) {
        z5.f_2.C(selectionManager, enabled, composer, n0.t_2.m(flags or 1))
    }
}
