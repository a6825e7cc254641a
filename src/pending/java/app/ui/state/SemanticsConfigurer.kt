package app.ui.state

class SemanticsConfigurer(
    val store: i2.i0,
    val stateSource: i2.a0_2,
    val enabled: Boolean,
    val padding: i2.p_2,
    val focusable: Boolean,
    val viewState: d0.i2_2,
    val dispatcher: i2.t_2,
    val colorScheme: f0.u0_2,
    val layoutDirection: d1.k_2
) : Function1<z1.u_2, Unit> {
    /**
     * Sets the text, selection and actions for one field; each action is added only when enabled,
     * focusable and the selection allow it.
     */
    override fun invoke(theme: z1.u_2) {
        val text = store.a
        z1.q_2.x.a(theme, text)

        val selection = stateSource.b
        z1.q_2.y.a(theme, b2.d0_2(selection))

        // A disabled field gets the flag z1.q_2.i with a Unit value.
        if (!enabled) {
            (theme as z1.i_2).f(z1.q_2.i, Unit)
        }

        z1.s_2.c(theme, d0.a0_2(viewState, 2))

        val configuration = theme as z1.i_2
        configuration.f(z1.h_2.h, z1.a_2(null, d0.f0_2(focusable, enabled, viewState, theme)))
        configuration.f(z1.h_2.l, z1.a_2(null, d0.g0_2(focusable, enabled, viewState, theme, stateSource)))
        configuration.f(z1.h_2.g, z1.a_2(null, d0.h0(dispatcher, enabled, stateSource, colorScheme, viewState)))

        val imeValue = padding.e
        val optionsAction = t.t0_2(4, viewState, padding)
        configuration.f(z1.q_2.z, i2.o_2(imeValue))
        configuration.f(z1.h_2.m, z1.a_2(null, optionsAction))

        // The focusable flag is passed as showKeyboard, so a kind 0 runner does not ask for the
        // keyboard when focusable is true.
        configuration.f(z1.h_2.b, z1.a_2(null, ActionRunner(0, viewState, layoutDirection, focusable)))
        configuration.f(z1.h_2.c, z1.a_2(null, d0.e0_2(colorScheme, 1)))

        // Actions that need a non-collapsed selection.
        if (!b2.d0_2.b(stateSource.b)) {
            configuration.f(z1.h_2.n, z1.a_2(null, d0.e0_2(colorScheme, 2)))
            // This action needs both a non-collapsed selection and enabled && !focusable.
            if (enabled && !focusable) {
                configuration.f(z1.h_2.o, z1.a_2(null, d0.e0_2(colorScheme, 3)))
            }
        }

        // Added whatever the selection, but only when enabled && !focusable.
        if (enabled && !focusable) {
            configuration.f(z1.h_2.p, z1.a_2(null, d0.e0_2(colorScheme, 0)))
        }
    }
}
