/*
 * Composable content that returns early when it may skip. Otherwise it first runs n0.t_2.a with
 * navHostState and a DispatchLambda of kind 21. It then calls ProvideAppComposition with
 * navHostState, the navigator and a background slot built by sb.h_2.T around a UiLambda of kind
 * 16. Both calls run in this order on every composition that is not skipped. The UiLambda captures
 * destinations and navHostState.
 */
package app.ui.lazylists

import app.ui.DispatchLambda
import app.ui2.UiLambda
import app.datastore.sync.ProvideAppComposition

class NavHostWithContent(
    val navHostState: t4.i_2,
    navigator: w0.j_2,
    val navBackStack: x0.u_2,
    val content: u4.n_2,
    val destinations: u4.m_2,
) : Function2<Any?, Any?, Any?> {
    /**
     * The navigator is stored under the w0.e_2 type; this assignment compiles only because w0.j_2
     * is a w0.e_2.
     */
    val navigator: w0.e_2 = navigator

    override fun invoke(p0: Any?, p1: Any?) {
        val `$composer` = p0 as n0.n_2
        val `$changed` = p1 as Int

        // Skips when nothing changed and the composer allows skipping
        if ((`$changed` and 0xb) == 2 && (`$composer` as n0.r_2).C()) {
            (`$composer` as n0.r_2).Q()
        } else {
            // The same navHostState goes to both n0.t_2.a and ProvideAppComposition, and the
            // UiLambda also captures it.
            val `$this$CompositionLocalProvider` = navHostState
            n0.t_2.a(
                `$this$CompositionLocalProvider`,
                DispatchLambda(
                    navBackStack,
                    navHostState,
                    content,
                    21
                ),
                `$composer`
            )

            val `$this$AppRouteContainer` = destinations
            val `$this$ProvideAppComposition` = navHostState

            ProvideAppComposition(
                viewModel = `$this$CompositionLocalProvider`,
                viewModel2 = navigator,
                background = sb.h_2.T(
                    `$composer`,
                    -497631156,
                    UiLambda(
                        16,
                        `$this$AppRouteContainer`,
                        `$this$ProvideAppComposition`
                    )
                ),
                `$composer`,
                0x1c8
            )
        }
    }
}
