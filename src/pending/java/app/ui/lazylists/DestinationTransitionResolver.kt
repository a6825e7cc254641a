/*
 * Picks a transition for a navigation target. Mode 0 builds an x0_2 from the entry returned by
 * target.c(), and any other mode builds a y0_2 from target.b(). The code walks the elements
 * returned by ha.e_2.C for that entry's destination and takes the first non-null result of a
 * per-destination function. If none gives one, it falls back to defaultEnter or defaultExit. The
 * boolean in state.c decides both which per-destination function is tried and which fallback is
 * used.
 */
package app.ui.lazylists

import app.settings.ui.x0_2
import app.settings.ui.y0_2

class DestinationTransitionResolver(
    val state: u4.i_2,
    val defaultEnter: Function1<Any?, Any?>,
    val defaultExit: Function1<Any?, Any?>,
    val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (mode) {
            0 -> {
                val target = p0 as r.t_2
                val sourceDestination = (target.c() as t4.i_2).b
                val destination = sourceDestination as u4.h_2

                // The flag held by the state selects the w transitions and the first fallback
                if (state.c.value as Boolean) {
                    // Elements that are not u4.h_2, or whose w is null, count as null, so the
                    // search moves on. The order of the elements decides which override wins.
                    val popEnterOverride = ha.e_2.C(destination).firstNotNullOfOrNull { source ->
                        if (source is u4.h_2) source.w?.invoke(target) as x0_2? else null
                    }

                    // When the flag is true, defaultEnter is the fallback in both modes, even for
                    // y0_2.
                    return (popEnterOverride ?: defaultEnter.invoke(target) as x0_2?)
                }

                val enterOverride = ha.e_2.C(destination).firstNotNullOfOrNull { source ->
                    if (source is u4.h_2) source.u?.invoke(target) as x0_2? else null
                }

                // When the flag is false, both modes fall back to defaultExit.
                return (enterOverride ?: defaultExit.invoke(target) as x0_2?)
            }
            else -> {
                val target = p0 as r.t_2
                val sourceDestination = (target.b() as t4.i_2).b
                val destination = sourceDestination as u4.h_2

                // The flag held by the state selects the x transitions and the first fallback
                if (state.c.value as Boolean) {
                    // The x function of each destination is consulted here, in the same
                    // first-non-null order as w in mode 0.
                    val popExitOverride = ha.e_2.C(destination).firstNotNullOfOrNull { source ->
                        if (source is u4.h_2) source.x?.invoke(target) as y0_2? else null
                    }

                    return (popExitOverride ?: defaultEnter.invoke(target) as y0_2?)
                }

                // With the flag false, each destination's v function is tried instead of x.
                val exitOverride = ha.e_2.C(destination).firstNotNullOfOrNull { source ->
                    if (source is u4.h_2) source.v?.invoke(target) as y0_2? else null
                }

                return (exitOverride ?: defaultExit.invoke(target) as y0_2?)
            }
        }
    }
}
