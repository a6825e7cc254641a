/*
 * Implements a two-argument function that dispatches on the stored kind, reusing one captured
 * target that each kind casts to a different type. Kinds 1 and 2 route through alignedOffset,
 * kinds 7, 8 and 9 through onChanged, and kinds 5 and 11 to 14 through the composer overload of
 * invoke, where kind 14 falls into the display-name branch. The other kinds run inline, from a
 * state check and a modifier fold to a job-matching fold. Because each helper switches on kind
 * again, a kind's behavior depends on both the outer and the inner when, and a new kind must be
 * added to both.
 */
package app.settings.ui

import com.eldevo.app.R
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.User
import app.ui.state.q1_2
import kc.p1_2
import l0.a5_2
import n0.b2_2
import n0.h2_2
import n0.p3_2
import theme.IconTint
import ui.IconItem

// Several two-argument lambdas share this class; [kind] selects the body that runs.
class SettingsUiLambda(target: Any?, kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Every value outside 0 to 14, negatives included, takes the final fold branch.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Its type depends on kind: for example r.y0_2 for kind 0, q1_2 for kind 4, a Float callback
     * for kind 6, a composer for kind 10 and oc.z_2 for the fold branch.
     */
    @JvmField
    val target: Any? = target

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                val initialState = arg1 as r.p0_2?
                val targetState = arg2 as r.p0_2?
                val postExit = r.p0_2.PostExit
                // True only when both states equal PostExit and the target's a.d is false. A null
                // state makes the result false.
                return initialState == postExit && targetState == postExit && !(target as r.y0_2).a.d
            }
            1 -> {
                // Kinds 1 and 2 share this body; alignedOffset picks the alignment type by kind,
                // and the result is wrapped in o2.i_2.
                val offset = alignedOffset((arg1 as o2.k_2).a, arg2 as o2.l_2)
                return o2.i_2(offset)
            }
            2 -> {
                val offset = alignedOffset((arg1 as o2.k_2).a, arg2 as o2.l_2)
                return o2.i_2(offset)
            }
            3 -> {
                // Both arguments are cast only for their type checks, and the Long value is
                // discarded.
                arg1 as w0.d_2?
                (arg2 as Number).toLong()
                // The captured value has no type left to cast to; anything but null fails
                if (target != null) {
                    throw ClassCastException()
                }
                // This line is reached only when target is null, and the branch then returns null.
                f0.m0_2.a
                return null
            }
            4 -> {
                // Only the position from arg2 is used; arg1 is cast for its type check and then
                // ignored.
                arg1 as p1.v_2?
                val position = (arg2 as e1.d_2).a
                (target as q1_2).e(position)
                return Unit
            }
            5 -> {
                invoke(arg1 as n0.n_2, (arg2 as Number).toInt())
                return Unit
            }
            6 -> {
                // arg2 may be any Number; it is narrowed with toFloat before the target callback
                // receives it.
                arg1 as kc.d0_2
                val value = (arg2 as Number).toFloat()
                (target as (Float) -> Any?).invoke(value)
                return Unit
            }
            7 -> {
                // Kinds 7, 8 and 9 cast their arguments the same way here. The second argument is
                // only type-checked, and onChanged picks the handler by kind.
                val changes = arg1 as Set<*>
                arg2 as x0.i_2?
                onChanged(changes)
                return Unit
            }
            8 -> {
                val changes = arg1 as Set<*>
                arg2 as x0.i_2?
                onChanged(changes)
                return Unit
            }
            9 -> {
                val changes = arg1 as Set<*>
                arg2 as x0.i_2?
                onChanged(changes)
                return Unit
            }
            10 -> {
                val modifier = arg1 as z0.p_2
                // Only a z0.j_2 element is expanded. Its factory f runs with the companion and the
                // target composer, and the result passes through sb.h_2.B0. Any other element is
                // appended unchanged through f.
                var element: z0.p_2 = arg2 as z0.n_2
                if (element is z0.j_2) {
                    val factory = element.f as (z0.p_2, n0.n_2, Int) -> z0.p_2
                    val composer = target as n0.n_2
                    element = sb.h_2.B0(composer, factory.invoke(z0.m_2.c, composer, 0))
                }
                return modifier.f(element)
            }
            11 -> {
                invoke(arg1 as n0.n_2, (arg2 as Number).toInt())
                return Unit
            }
            12 -> {
                invoke(arg1 as n0.n_2, (arg2 as Number).toInt())
                return Unit
            }
            13 -> {
                invoke(arg1 as n0.n_2, (arg2 as Number).toInt())
                return Unit
            }
            14 -> {
                invoke(arg1 as n0.n_2, (arg2 as Number).toInt())
                return Unit
            }
            else -> {
                // count is the running accumulator. For the element keyed by kc.a0_2.b the result
                // is count + 1 when the collector's job is non-null, and count otherwise. For any
                // other key the result is count + 1 only if element is the same instance stored
                // under that key, and Int.MIN_VALUE if not; for example, count 2 with a matching
                // element gives 3.
                val count = (arg1 as Number).toInt()
                val element = arg2 as sb.j_2
                val key = element.key
                // N looks up the target's element for the same key, and the checks below compare
                // by identity (===).
                val collectElement = (target as oc.z_2).b.N(key)
                if (key === kc.a0_2.b) {
                    val collectJob = collectElement as kc.f1_2?
                    var emissionParentJob: kc.f1_2? = null
                    var job = element as kc.f1_2?
                    // Walk up past scope coroutines to the job that actually emits
                    while (job != null) {
                        // Instances of pc.t_2 are passed over through their parent. The walk stops
                        // at collectJob or at the first job that is not a pc.t_2.
                        if (job === collectJob || job !is pc.t_2) {
                            emissionParentJob = job
                            break
                        }
                        // When the parent lookup returns null, the walk ends with
                        // emissionParentJob still null. That passes the check below only if
                        // collectJob is also null.
                        val parent = p1_2.b.get(job as p1_2) as kc.o_2?
                        if (parent != null) {
                            job = parent.parent
                            continue
                        }
                        job = null
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParentJob}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    return if (collectJob != null) count + 1 else count
                }
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }

    /**
     * The drawing overload for kinds 5 and 11 to 14. Kind 14, like any other kind passed in
     * directly, uses the display-name branch.
     */
    fun invoke(composer: n0.n_2, changed: Int) {
        when (kind) {
            5 -> {
                // With changed = 2 the mask gives 2, so if C() is true, Q() is called and nothing
                // is drawn. With changed = 3 the mask gives 3, and the body always runs. Every
                // branch below repeats this check.
                if ((changed and 0xb) == 2) {
                    val skipping = composer as n0.r_2
                    if (skipping.C()) {
                        skipping.Q()
                        return
                    }
                }
                val compositionLocal: p3_2 = g0.b0_2.b
                // The text style uses the l field of the value m returns for the g0.b0_2.b local,
                // and target is drawn inside g0.z_2.a with that style.
                g0.z_2.a(
                    b2.e0_2.b(3, 16744447, 0L, 0L, 0L, null, ((composer as n0.r_2).m(compositionLocal) as g0.a0_2).l, null, null, null),
                    target as (n0.n_2, Int) -> Unit,
                    composer,
                    0,
                )
                return
            }
            11 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as n0.r_2
                    if (skipping.C()) {
                        skipping.Q()
                        return
                    }
                }
                (target as v1.a_2).Content(composer, 8)
                return
            }
            12 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as n0.r_2
                    if (skipping.C()) {
                        skipping.Q()
                        return
                    }
                }
                // The IconItem's icon and label are passed to l0.x0_2.b together with IconTint.
                val item = target as IconItem
                l0.x0_2.b(item.icon, item.label, null, IconTint, composer, 3072, 4)
                return
            }
            13 -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as n0.r_2
                    if (skipping.C()) {
                        skipping.Q()
                        return
                    }
                }
                // h.a_2.c is shared across calls and instances, so the path is built only while it
                // is still null. It is never cleared here.
                var icon = h.a_2.c
                // Build the refresh icon once and cache it
                if (icon == null) {
                    // The path commands are applied in order, then handed with a solid fill to the
                    // builder before b() produces the icon.
                    val builder = j1.e_2("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    j1.i0.a
                    val fill = f1.u0_2(f1.s_2.b)
                    val path = g.l0_2(9, 0)
                    path.J(17.65f, 6.35f)
                    path.y(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
                    path.z(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
                    path.N(3.57f, 8.0f, 7.99f, 8.0f)
                    path.z(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
                    path.G(-2.08f)
                    path.z(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
                    path.z(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                    path.N(2.69f, -6.0f, 6.0f, -6.0f)
                    path.z(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
                    path.H(13.0f, 11.0f)
                    path.G(7.0f)
                    path.Q(4.0f)
                    path.I(-2.35f, 2.35f)
                    path.t()
                    j1.e_2.a(builder, path.b as ArrayList<*>, fill)
                    icon = builder.b()
                    h.a_2.c = icon
                }
                // The tint is the Challenge's appearance color converted through c9.b_2.h0, and
                // the description is always "refresh".
                g0.t_2.b(icon, "refresh", c9.b_2.h0((target as Challenge).appearance.color), composer, 48)
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val skipping = composer as n0.r_2
                    if (skipping.C()) {
                        skipping.Q()
                        return
                    }
                }
                // The label falls back to the settings_display_name resource when the user is null
                // or has no display name. For example, a user whose displayName is null shows the
                // resource text.
                val user = target as User?
                val displayName: String?
                if (user != null) {
                    displayName = user.displayName
                } else {
                    displayName = null
                }
                val composerImpl = composer as n0.r_2
                // The V and u(false) pair surrounds the resource lookup, which runs only on the
                // fallback path because ?: evaluates its right side lazily.
                composerImpl.V(1263870086)
                val label = displayName ?: sb.h_2.d1(R.string.settings_display_name, composerImpl)
                composerImpl.u(false)
                // Only the f1.s_2.d color is set explicitly on the text style.
                a5_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    b2.e0_2(f1.s_2.d, 0L, null, null, null, 0L, 0, 0L, 16777214), composerImpl, 0, 1572864, 65534,
                )
                return
            }
        }
    }

    /**
     * Handles kinds 7 and 8; every other kind, including 9, uses the else branch, and each branch
     * treats the set differently.
     */
    fun onChanged(changes: Set<*>) {
        when (kind) {
            7 -> {
                val recomposer = target as h2_2
                var continuation: sb.e_2<Unit>? = null
                // The lock on recomposer.b covers both the check of r's state and the writes to g.
                // If the state is below Idle, nothing is recorded and continuation stays null.
                synchronized(recomposer.b) {
                    // Only record changes while the state is at least Idle
                    if ((recomposer.r.value as b2_2).compareTo(b2_2.Idle) >= 0) {
                        // A p0.c_2 is walked through its backing array up to a. Both loops apply
                        // the same filter: x0.h0 values are added only when e(1) is true, and all
                        // other values are always added.
                        if (changes is p0.c_2<*>) {
                            val values = changes.b
                            val size = changes.a
                            var index = 0
                            while (index < size) {
                                val value = values[index]
                                if (value !is x0.h0 || value.e(1)) {
                                    recomposer.g.add(value)
                                }
                                index++
                            }
                        } else {
                            for (value in changes) {
                                if (value is x0.h0 && !value.e(1)) {
                                    continue
                                }
                                recomposer.g.add(value)
                            }
                        }
                        // u() is called while the lock is held, but its continuation is resumed
                        // only after the synchronized block exits, so resumeWith runs without the
                        // lock.
                        continuation = recomposer.u()
                    }
                }
                continuation?.resumeWith(Result.success(Unit))
                return
            }
            8 -> {
                // The whole set is forwarded if at least one element is not an x0.h0 or has e(4)
                // true. An empty set forwards nothing.
                if (changes.any { it !is x0.h0 || it.e(4) }) {
                    (target as mc.i_2).n(changes)
                }
                return
            }
            else -> {
                val observer = target as x0.a0_2
                // Merge the new change set into the pending notifications
                while (true) {
                    // pending holds null, a Set or a List of changes, and the new batch is merged
                    // in without a lock by using compareAndSet.
                    val pending = observer.b
                    val old = pending.get()
                    // An old value of null yields the new set itself. An old Set yields both sets
                    // in an array passed to N0. An old List is combined with M0 of the changes
                    // through H1.
                    val updated: Collection<*> = when {
                        old == null -> changes
                        old is Set<*> -> r5.i0.N0(arrayOf(old, changes)) as Collection<*>
                        old is List<*> -> pb.r_2.H1(r5.i0.M0(changes) as Iterable<*>, old)
                        else -> n0.t_2.g("Unexpected notification")
                    }
                    // If the swap fails while pending still holds old, the same update is retried.
                    // If another writer has replaced old, the outer loop recomputes the merge from
                    // the new value.
                    do {
                        if (pending.compareAndSet(old, updated)) {
                            // After a successful swap, observer.a is invoked only when
                            // x0.a0_2.a(observer) returns true.
                            if (x0.a0_2.a(observer)) {
                                observer.a.invoke(s.k0_2(observer, 16))
                            }
                            return
                        }
                    } while (pending.get() === old)
                }
            }
        }
    }

    /**
     * Kind 1 aligns the whole size through z0.g_2.a starting from 0L. Other kinds pass only the
     * upper 32 bits of size to z0.e_2.a and combine that result with 0 through p1.t_2.f; for
     * example, with size = (100L shl 32) or 40L they align 100 and ignore 40.
     */
    fun alignedOffset(size: Long, layoutDirection: o2.l_2): Long {
        return when (kind) {
            1 -> (target as z0.d_2 as z0.g_2).a(0L, size, layoutDirection)
            else -> p1.t_2.f((target as z0.b_2 as z0.e_2).a(0, (size shr 32).toInt(), layoutDirection), 0)
        }
    }
}
