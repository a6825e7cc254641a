package app.ui.lazylists

/**
 * Holds every argument of a c9.b_2.g call and repeats that call when it is invoked with a
 * composer. The same navController, route, start destination, content and transitions are
 * therefore replayed on each call. The stored $changed gets its low bit set before it goes through
 * n0.t_2.m, and $default is passed unchanged.
 */
class NavHostContent(
    val navController: t4.z_2,
    val route: String,
    val modifier: z0.p_2,
    val contentAlignment: z0.d_2,
    val startDestination: String,
    val startContent: Function1<Any?, Any?>,
    val endContent: Function1<Any?, Any?>,
    val enterTransition: Function1<Any?, Any?>,
    val exitTransition: Function1<Any?, Any?>,
    val popEnterTransition: Function1<Any?, Any?>,
    val `$changed`: Int,
    val `$default`: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?) {
        val `$composer` = p0 as n0.n_2
        // p1 must be an Int, or the cast throws.
        val `$changed1` = p1 as Int

        c9.b_2.g(
            navController,
            route,
            modifier,
            contentAlignment,
            startDestination,
            startContent,
            endContent,
            enterTransition,
            exitTransition,
            popEnterTransition,
            `$composer`,
            n0.t_2.m(`$changed` or 1),
            `$default`
        )
    }
}
