package app.ui.state

class SemanticsConfigurer(
    val transformedText: i2.i0,
    val value: i2.a0_2,
    val enabled: Boolean,
    val imeOptions: i2.p_2,
    val readOnly: Boolean,
    val viewState: d0.i2_2,
    val offsetMapping: i2.t_2,
    val selectionManager: f0.u0_2,
    val focusRequester: d1.k_2
) : Function1<z1.u_2, Unit> {
    /**
     * Sets the text, selection and actions for one field; each action is added only when enabled,
     * readOnly and the selection allow it.
     */
    override fun invoke(receiver: z1.u_2) {
        val text = transformedText.a
        z1.q_2.x.a(receiver, text)

        val selection = value.b
        z1.q_2.y.a(receiver, b2.d0_2(selection))

        // A disabled field gets the flag z1.q_2.i with a Unit value.
        if (!enabled) {
            (receiver as z1.i_2).f(z1.q_2.i, Unit)
        }

        z1.s_2.c(receiver, d0.a0_2(viewState, 2))

        val configuration = receiver as z1.i_2
        configuration.f(z1.h_2.h, z1.a_2(null, d0.f0_2(readOnly, enabled, viewState, receiver)))
        configuration.f(z1.h_2.l, z1.a_2(null, d0.g0_2(readOnly, enabled, viewState, receiver, value)))
        configuration.f(z1.h_2.g, z1.a_2(null, d0.h0(offsetMapping, enabled, value, selectionManager, viewState)))

        val imeValue = imeOptions.e
        val optionsAction = t.t0_2(4, viewState, imeOptions)
        configuration.f(z1.q_2.z, i2.o_2(imeValue))
        configuration.f(z1.h_2.m, z1.a_2(null, optionsAction))

        // readOnly is passed as the runner's flag, so a kind 0 runner does not ask for the
        // keyboard when readOnly is true.
        configuration.f(z1.h_2.b, z1.a_2(null, ActionRunner(0, viewState, focusRequester, readOnly)))
        configuration.f(z1.h_2.c, z1.a_2(null, d0.e0_2(selectionManager, 1)))

        // Actions that need a non-collapsed selection.
        if (!b2.d0_2.b(value.b)) {
            configuration.f(z1.h_2.n, z1.a_2(null, d0.e0_2(selectionManager, 2)))
            // This action needs both a non-collapsed selection and enabled && !readOnly.
            if (enabled && !readOnly) {
                configuration.f(z1.h_2.o, z1.a_2(null, d0.e0_2(selectionManager, 3)))
            }
        }

        // Added whatever the selection, but only when enabled && !readOnly.
        if (enabled && !readOnly) {
            configuration.f(z1.h_2.p, z1.a_2(null, d0.e0_2(selectionManager, 0)))
        }
    }
}
