/*
 * Serves as one single-argument function whose switchId, fixed at construction, picks a branch,
 * and the three slots primary, secondary and tertiary carry whatever that branch needs, cast only
 * at the point of use. The overridden invoke(Any?) is the entry point: it hands ids 0, 1, 16 and
 * 21 to runEffect, 4 and 15 to handleDelta, and 5 to 9 to the placement overload, and sends every
 * id without its own case to invoke(Throwable?). The remaining ids are handled inline. No state
 * changes inside the object, so each call depends only on the slots, the argument and the objects
 * they reach, and a slot of the wrong type fails with ClassCastException when its branch runs.
 */
package app.ui

import android.view.ViewTreeObserver
import androidx.fragment.app.b0_2
import com.eldevo.app.data.CallFounderStatus
import app.ui.state.i2_2
import app.ui.state.u0_2
import app.ui.state.v1_2
import app.ui.state.y0_2
import app.overlay.q0_2
import f1.o0_2
import f1.q_2
import f1.w0_2
import i2.a0_2
import i2.h0
import java.util.concurrent.CancellationException
import kc.d0_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import l0.z2_2
import n0.h1_2
import n0.o3_2
import n0.p0_2
import n0.x2_2
import pa.t_2
import app.settings.ui.x0_2
import r5.i0
import s1.k0_2
import s1.n0_2
import t4.f0_2
import t4.u_2
import app.ui2.r1_2
import u1.u1_2
import u9.k1_2
import v1.w1_2
import w.b1_2
import w.c1_2
import w.t0_2
import w.v0_2
import z.m0_2
import z.s_2

/**
 * The arity 1 given to Lambda matches the single argument of invoke. Every branch reads its slots
 * through unchecked casts, so whoever builds the object must pass the types that its switchId
 * expects, in the expected slots.
 */
class DispatchLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val switchId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Reached from the main invoke's else branch, for example for ids 19, 22 and 25. Any other id
     * not listed in that when also ends up in the default branch here.
     */
    fun invoke(cause: Throwable?) {
        when (this.switchId) {
            // The order is fixed: primary gets the cause first, then holder.c's e gets it. Only
            // after that does the loop drain holder.c. If m yields A, then B, then null, tertiary
            // receives (A, cause) and then (B, cause), and the loop stops.
            19 -> {
                (primary as (Throwable?) -> Unit).invoke(cause)
                val holder = secondary as t_2
                (holder.c as mc.i_2<*>).e(cause)
                do {
                    var element: Any? = (holder.c as mc.i_2<*>).m()
                    // A value of type mc.k_2 counts the same as no element, so it ends the drain
                    // instead of reaching tertiary.
                    if (element is mc.k_2) {
                        element = null
                    }
                    // delivered is Unit while elements keep arriving and null once none remain,
                    // and that null is the loop's only exit.
                    val delivered = if (element != null) {
                        (tertiary as (Any?, Throwable?) -> Unit).invoke(element, cause)
                        Unit
                    } else {
                        null
                    }
                } while (delivered != null)
            }
            22 -> {
                val observer = secondary as ViewTreeObserver
                val listener = tertiary as q6.g_2
                // Android's ViewTreeObserver throws IllegalStateException if it is used after it
                // is no longer alive. This branch checks isAlive first and throws
                // NullPointerException in that case, so removeOnPreDrawListener only ever runs on
                // a live observer.
                if (!observer.isAlive) {
                    throw NullPointerException()
                }
                observer.removeOnPreDrawListener(listener)
            }
            // The comparison is by reference: nothing happens when primary is exactly mc.g_2.l,
            // and any other value ends in one of the two exceptions below.
            25 -> if (primary !== mc.g_2.l) {
                val onUndelivered = (secondary as mc.e_2<*>).b
                // a non-null element fails its cast, a null one is rejected
                if (tertiary != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }
            else -> {
                // The cause is ignored in this default branch. A non-null result from i0.b0 is
                // passed together with tertiary to c9.b_2.g0, and a null result ends the call
                // quietly.
                val failure = i0.b0(primary as (Any?) -> Unit, secondary, null)
                if (failure != null) {
                    c9.b_2.g0(tertiary as sb.l_2, failure)
                }
            }
        }
    }

    /**
     * Return values differ by id: Unit for most, true for 10 and 17, a traversal constant for 18,
     * an entry or null for 20, a w0_2 for 3, and an effect object for 0, 1, 16 and 21.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.switchId) {
            0, 1, 16, 21 -> return runEffect(arg as p0_2)
            // Any of the three state slots may be null. A null slot gives 1.0f to the float
            // setters or w0_2.b to m, so an empty slot never throws here.
            2 -> {
                (arg as o0_2).a((primary as o3_2<*>?)?.let { (it.value as Number).toFloat() } ?: 1.0f)
                (arg as o0_2).g((secondary as o3_2<*>?)?.let { (it.value as Number).toFloat() } ?: 1.0f)
                (arg as o0_2).h((secondary as o3_2<*>?)?.let { (it.value as Number).toFloat() } ?: 1.0f)
                (arg as o0_2).m((tertiary as o3_2<*>?)?.let { (it.value as w0_2).a } ?: w0_2.b)
                return Unit
            }
            3 -> {
                // The ordinal sets the order of preference. Ordinal 0 tries secondary first and
                // falls back to tertiary, ordinal 2 does the reverse, and ordinal 1 uses primary
                // as it is. Any other ordinal throws b0_2.
                val origin = if (((arg as r.p0_2)).ordinal == 0) {
                    (secondary as x0_2).a.c?.b?.let { w0_2(it) } ?: (tertiary as r.y0_2).a.c?.b?.let { w0_2(it) }
                } else if ((arg as r.p0_2).ordinal == 1) {
                    primary as w0_2?
                } else if ((arg as r.p0_2).ordinal == 2) {
                    (tertiary as r.y0_2).a.c?.b?.let { w0_2(it) } ?: (secondary as x0_2).a.c?.b?.let { w0_2(it) }
                } else {
                    throw b0_2()
                }
                // Even when every candidate is null, a w0_2 holding w0_2.b is returned, so callers
                // never receive null.
                return w0_2(origin?.a ?: w0_2.b)
            }
            4, 15 -> {
                this.handleDelta((arg as Number).toFloat())
                return Unit
            }
            5, 6, 7, 8, 9 -> {
                // The cast makes Kotlin pick the placement overload invoke(s1.y0_2) rather than
                // recursing into this method.
                this.invoke(arg as s1.y0_2)
                return Unit
            }
            10 -> {
                val index = (arg as Number).toInt()
                // The count is fetched through primary on every call, so the bound always reflects
                // the current item count. For example, if c() is 5, index 5 throws with "[0, 5)"
                // and indexes 0 to 4 pass.
                val layoutInfo = (primary as () -> Any?).invoke() as s_2
                if (index < 0 || index >= layoutInfo.c()) {
                    throw IllegalArgumentException("Can't scroll to index $index, it is out of bounds [0, ${layoutInfo.c()})")
                }
                // Whatever r0 returns is ignored, and true is returned as soon as r0 comes back.
                sb.i_2.r0(secondary as d0_2, null, 0, m0_2(tertiary as z.i0, index, null), 3)
                return true
            }
            11 -> {
                val newValue = arg as a0_2
                (secondary as h1_2<Any?>).value = newValue
                val text = tertiary as h1_2<Any?>
                // The comparison has to happen before text.value is overwritten on the next line,
                // otherwise the old and new strings would always be equal and primary would never
                // be called.
                val changed = text.value as String != newValue.a.a
                text.value = newValue.a.a
                // Changing only the selection, for example "abc" staying "abc", updates secondary
                // and text but does not call primary.
                if (changed) {
                    (primary as (String) -> Unit).invoke(newValue.a.a)
                }
                return Unit
            }
            12 -> {
                val drawScope = arg as h1.h_2
                val state = primary as i2_2
                // When state.d() is null nothing is drawn at all, not even the text.
                val layoutResult = state.d()
                if (layoutResult != null) {
                    val value = secondary as a0_2
                    val offsetMapping = tertiary as i2.t_2
                    val canvas = drawScope.I().a()
                    val collapsed = b2.d0_2.b(value.b)
                    val textLayout = layoutResult.a
                    if (!collapsed) {
                        val selection = value.b
                        // Both ends of the selection go through offsetMapping.b first, so the
                        // check and the highlight use mapped offsets. If the two ends map to the
                        // same offset, no highlight is drawn.
                        val start = offsetMapping.b(b2.d0_2.e(selection))
                        val end = offsetMapping.b(b2.d0_2.d(selection))
                        if (start != end) {
                            val multiParagraph = textLayout.b
                            val intrinsics = multiParagraph.a_3
                            // The allowed range is checked against the paragraph text length. With
                            // length 10, start 3 and end 12 throw, while start 3 and end 10 pass.
                            if (start < 0 || start > end || end > intrinsics.a.a.length) {
                                throw IllegalArgumentException("Start(" + start + ") or End(" + end + ") is out of range [0.." + intrinsics.a.a.length + "), or start > end!")
                            }
                            val path = if (start == end) {
                                androidx.compose.ui.graphics.a_2.h()
                            } else {
                                val highlight = androidx.compose.ui.graphics.a_2.h()
                                p1.t_2.C(multiParagraph.h, sb.h_2.o(start, end), u0_2(highlight, start, end))
                                highlight
                            }
                            canvas.e(path, state.v)
                        }
                    }
                    val size = textLayout.c
                    val paragraphs = textLayout.b
                    // The packed size is split into its high and low 32-bit halves, which are
                    // compared with paragraphs.d and paragraphs.e. For size (100 shl 32) or 40,
                    // the halves are 100 and 40, and overflows is true if 100 < d, 40 < e, or
                    // paragraphs.c is set.
                    val overflows = (size shr 32).toInt() < paragraphs.d || paragraphs.c || (size and 0xFFFFFFFFL).toInt() < paragraphs.e
                    val layoutInput = textLayout.a_3
                    // Clipping happens only when the text overflows and k1_2.h(layoutInput.f, 3)
                    // is false.
                    val clip = overflows && !k1_2.h(layoutInput.f, 3)
                    if (clip) {
                        val layoutSize = textLayout.c
                        val bounds = z5.f_2.t(e1.d_2.b, kotlin.jvm.internal.k_2.g((layoutSize shr 32).toInt(), (layoutSize and 0xFFFFFFFFL).toInt()))
                        // The canvas.j call in the finally block runs exactly when this canvas.m
                        // ran, even if drawing throws, so the two stay balanced.
                        canvas.m()
                        q_2.b(canvas, bounds)
                    }
                    val spanStyle = layoutInput.b.a
                    // Any style field that is null falls back to a fixed default, so the draw
                    // calls never receive null.
                    val decoration = spanStyle.m ?: n2.j_2.b
                    val shadow = spanStyle.n ?: f1.q0_2.d
                    val drawStyle = spanStyle.p ?: h1.k_2.a
                    val foreground = spanStyle.a
                    try {
                        val brush = foreground.e()
                        // A foreground with a brush draws through b2.j_2.b, and one without a
                        // brush draws a solid colour through b2.j_2.a. A foreground identical to
                        // n2.m_2.a uses alpha 1.0f or colour f1.s_2.b instead of its own values.
                        if (brush != null) {
                            val alpha = if (foreground !== n2.m_2.a) foreground.c() else 1.0f
                            b2.j_2.b(textLayout.b, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== n2.m_2.a) foreground.d() else f1.s_2.b
                            b2.j_2.a(textLayout.b, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.j()
                        }
                    }
                }
                return Unit
            }
            13 -> {
                val processor = primary as i2.k_2
                val onValueChange = secondary as (a0_2) -> Unit
                val session = (tertiary as Ref.ObjectRef<*>).element as h0?
                val newValue = processor.a(arg as List<*>)
                // The session is read from the ObjectRef at call time, so a replacement stored
                // later is seen. It is told about the new value before onValueChange runs, and is
                // skipped when null.
                session?.a(null, newValue)
                onValueChange.invoke(newValue)
                return Unit
            }
            14 -> {
                val prepared = arg as q0_2
                // Each ordinal of primary runs one branch, and an ordinal above 46 does nothing.
                // Many branches set prepared.e.a to null and then act only when prepared.g.a is
                // not empty. Ordinals 26 to 41 also call prepared.k() at the end, while 0 to 25
                // and 42 to 46 do not.
                if ((primary as y0_2).ordinal == 0) {
                    val collapsedAction = d0.o_2.e
                    // prepared.e.a is cleared before the empty-text test, so it is cleared even
                    // when the text is empty and nothing else happens.
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        // With a non-collapsed selection, ordinal 0 collapses to the e end when
                        // prepared.e() is true and to the d end otherwise. Ordinal 1 below swaps
                        // the two ends.
                        if (b2.d0_2.b(prepared.f)) {
                            collapsedAction.invoke(prepared)
                        } else if (prepared.e()) {
                            val start = b2.d0_2.e(prepared.f)
                            prepared.l(start, start)
                        } else {
                            val end = b2.d0_2.d(prepared.f)
                            prepared.l(end, end)
                        }
                    }
                } else if ((primary as y0_2).ordinal == 1) {
                    val collapsedAction = d0.o_2.f
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (b2.d0_2.b(prepared.f)) {
                            collapsedAction.invoke(prepared)
                        } else if (prepared.e()) {
                            val end = b2.d0_2.d(prepared.f)
                            prepared.l(end, end)
                        } else {
                            val start = b2.d0_2.e(prepared.f)
                            prepared.l(start, start)
                        }
                    }
                } else if ((primary as y0_2).ordinal == 2) {
                    // Ordinals 2 and 3 mirror each other: for the same prepared.e() result, one
                    // uses prepared.c() and the other prepared.d(). A null offset leaves the
                    // selection unchanged.
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val offset = prepared.c()
                                if (offset != null) {
                                    val target = offset.toInt()
                                    prepared.l(target, target)
                                }
                            }
                        } else {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val offset = prepared.d()
                                if (offset != null) {
                                    val target = offset.toInt()
                                    prepared.l(target, target)
                                }
                            }
                        }
                    }
                } else if ((primary as y0_2).ordinal == 3) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val offset = prepared.d()
                                if (offset != null) {
                                    val target = offset.toInt()
                                    prepared.l(target, target)
                                }
                            }
                        } else {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val offset = prepared.c()
                                if (offset != null) {
                                    val target = offset.toInt()
                                    prepared.l(target, target)
                                }
                            }
                        }
                    }
                } else if ((primary as y0_2).ordinal == 4) {
                    prepared.g()
                } else if ((primary as y0_2).ordinal == 5) {
                    prepared.h()
                } else if ((primary as y0_2).ordinal == 6) {
                    prepared.j()
                } else if ((primary as y0_2).ordinal == 7) {
                    prepared.i()
                } else if ((primary as y0_2).ordinal == 8) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.j()
                        } else {
                            prepared.i()
                        }
                    }
                } else if ((primary as y0_2).ordinal == 9) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.i()
                        } else {
                            prepared.j()
                        }
                    }
                } else if ((primary as y0_2).ordinal == 10) {
                    // Ordinals 10 to 13 do not clear prepared.e.a. They do nothing when prepared.c
                    // or prepared.i is null, and they pass -1 or 1 as the second argument.
                    if (prepared.g.a.length > 0) {
                        prepared.c?.let { layout ->
                            val target = prepared.f(layout, -1)
                            prepared.l(target, target)
                        }
                    }
                } else if ((primary as y0_2).ordinal == 11) {
                    if (prepared.g.a.length > 0) {
                        prepared.c?.let { layout ->
                            val target = prepared.f(layout, 1)
                            prepared.l(target, target)
                        }
                    }
                } else if ((primary as y0_2).ordinal == 12) {
                    if (prepared.g.a.length > 0) {
                        prepared.i?.let { layoutState ->
                            val target = prepared.o(layoutState, -1)
                            prepared.l(target, target)
                        }
                    }
                } else if ((primary as y0_2).ordinal == 13) {
                    if (prepared.g.a.length > 0) {
                        prepared.i?.let { layoutState ->
                            val target = prepared.o(layoutState, 1)
                            prepared.l(target, target)
                        }
                    }
                } else if ((primary as y0_2).ordinal == 14) {
                    prepared.e.a = null
                    val text = prepared.g
                    if (text.a.length > 0) {
                        prepared.l(0, 0)
                    }
                } else if ((primary as y0_2).ordinal == 15) {
                    prepared.e.a = null
                    val text = prepared.g
                    if (text.a.length > 0) {
                        // For the text "hello" this calls l(5, 5), while ordinal 14 above calls
                        // l(0, 0).
                        val length = text.a.length
                        prepared.l(length, length)
                    }
                } else if ((primary as y0_2).ordinal == 16) {
                    (secondary as v1_2).b.d(false)
                } else if ((primary as y0_2).ordinal == 17) {
                    (secondary as v1_2).b.m()
                } else if ((primary as y0_2).ordinal == 18) {
                    (secondary as v1_2).b.f()
                } else if ((primary as y0_2).ordinal == 19) {
                    // Ordinals 19 to 24 differ only in the d0.o_2 value passed to prepared.n. A
                    // null result skips secondary.a.
                    prepared.n(d0.o_2.q)?.let {
                        (secondary as v1_2).a(it)
                    }
                } else if ((primary as y0_2).ordinal == 20) {
                    prepared.n(d0.o_2.r)?.let {
                        (secondary as v1_2).a(it)
                    }
                } else if ((primary as y0_2).ordinal == 21) {
                    prepared.n(d0.o_2.s)?.let {
                        (secondary as v1_2).a(it)
                    }
                } else if ((primary as y0_2).ordinal == 22) {
                    prepared.n(d0.o_2.t)?.let {
                        (secondary as v1_2).a(it)
                    }
                } else if ((primary as y0_2).ordinal == 23) {
                    prepared.n(d0.o_2.u_3)?.let {
                        (secondary as v1_2).a(it)
                    }
                } else if ((primary as y0_2).ordinal == 24) {
                    prepared.n(d0.o_2.v)?.let {
                        (secondary as v1_2).a(it)
                    }
                } else if ((primary as y0_2).ordinal == 25) {
                    prepared.e.a = null
                    val text = prepared.g
                    if (text.a.length > 0) {
                        // For the text "hello" this calls l(0, 5), covering the whole text.
                        prepared.l(0, text.a.length)
                    }
                } else if ((primary as y0_2).ordinal == 26) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val text = prepared.g.a
                                // The low 32 bits of prepared.f are the starting offset. A result
                                // of -1 from S or R leaves the selection unchanged, and ordinal 27
                                // swaps S and R.
                                val target = z5.f_2.S((prepared.f and 0xFFFFFFFFL).toInt(), text)
                                if (target != -1) {
                                    prepared.l(target, target)
                                }
                            }
                        } else {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val text = prepared.g.a
                                val target = z5.f_2.R((prepared.f and 0xFFFFFFFFL).toInt(), text)
                                if (target != -1) {
                                    prepared.l(target, target)
                                }
                            }
                        }
                    }
                    // This runs even when the text is empty or no target was found.
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 27) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val text = prepared.g.a
                                val target = z5.f_2.R((prepared.f and 0xFFFFFFFFL).toInt(), text)
                                if (target != -1) {
                                    prepared.l(target, target)
                                }
                            }
                        } else {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val text = prepared.g.a
                                val target = z5.f_2.S((prepared.f and 0xFFFFFFFFL).toInt(), text)
                                if (target != -1) {
                                    prepared.l(target, target)
                                }
                            }
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 28) {
                    if (prepared.g.a.length > 0) {
                        prepared.c?.let { layout ->
                            val target = prepared.f(layout, -1)
                            prepared.l(target, target)
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 29) {
                    if (prepared.g.a.length > 0) {
                        prepared.c?.let { layout ->
                            val target = prepared.f(layout, 1)
                            prepared.l(target, target)
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 30) {
                    if (prepared.g.a.length > 0) {
                        prepared.i?.let { layoutState ->
                            val target = prepared.o(layoutState, -1)
                            prepared.l(target, target)
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 31) {
                    if (prepared.g.a.length > 0) {
                        prepared.i?.let { layoutState ->
                            val target = prepared.o(layoutState, 1)
                            prepared.l(target, target)
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 32) {
                    prepared.e.a = null
                    val text = prepared.g
                    if (text.a.length > 0) {
                        prepared.l(0, 0)
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 33) {
                    prepared.e.a = null
                    val text = prepared.g
                    if (text.a.length > 0) {
                        val length = text.a.length
                        prepared.l(length, length)
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 34) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val offset = prepared.d()
                                if (offset != null) {
                                    val target = offset.toInt()
                                    prepared.l(target, target)
                                }
                            }
                        } else {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val offset = prepared.c()
                                if (offset != null) {
                                    val target = offset.toInt()
                                    prepared.l(target, target)
                                }
                            }
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 35) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val offset = prepared.c()
                                if (offset != null) {
                                    val target = offset.toInt()
                                    prepared.l(target, target)
                                }
                            }
                        } else {
                            prepared.e.a = null
                            if (prepared.g.a.length > 0) {
                                val offset = prepared.d()
                                if (offset != null) {
                                    val target = offset.toInt()
                                    prepared.l(target, target)
                                }
                            }
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 36) {
                    prepared.g()
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 37) {
                    prepared.h()
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 38) {
                    prepared.j()
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 39) {
                    prepared.i()
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 40) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.j()
                        } else {
                            prepared.i()
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 41) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        if (prepared.e()) {
                            prepared.i()
                        } else {
                            prepared.j()
                        }
                    }
                    prepared.k()
                } else if ((primary as y0_2).ordinal == 42) {
                    prepared.e.a = null
                    if (prepared.g.a.length > 0) {
                        // The selection collapses to the low half of prepared.f. If that half is
                        // 7, the call is l(7, 7).
                        val end = (prepared.f and 0xFFFFFFFFL).toInt()
                        prepared.l(end, end)
                    }
                } else if ((primary as y0_2).ordinal == 43) {
                    val input = secondary as v1_2
                    // When input.e is true, input.a.u is invoked and nothing is inserted.
                    // Otherwise a one-character "\n" is passed to input.a.
                    if (input.e) {
                        input.a.u.invoke(i2.o_2(input.l))
                    } else {
                        input.a(i0.M0(i2.a_2("\n", 1)))
                    }
                } else if ((primary as y0_2).ordinal == 44) {
                    val input = secondary as v1_2
                    // The tab mirrors the newline case. When input.e is true, the only effect is
                    // setting tertiary's flag to false.
                    if (input.e) {
                        (tertiary as Ref.BooleanRef).element = false
                    } else {
                        input.a(i0.M0(i2.a_2("\t", 1)))
                    }
                } else if ((primary as y0_2).ordinal == 45) {
                    val input = secondary as v1_2
                    // The current text, selection and composition are first handed to history.a,
                    // and only then does the step back happen.
                    input.h?.a(a0_2.a(prepared.h, prepared.g, prepared.f, 4))
                    val history = input.h
                    if (history != null) {
                        var restored: a0_2? = null
                        val current = history.b
                        if (current != null) {
                            // If current.b is null nothing is restored, so a history holding a
                            // single node cannot step back.
                            val previous = current.b as z5.c_2?
                            if (previous != null) {
                                history.b = previous
                                // history.d drops by the length of the text being undone. For
                                // example, with d at 10 and "abc" undone, d becomes 7.
                                history.d -= (current.c as a0_2).a.a.length
                                val undone = current.c as a0_2
                                // The undone value is placed into a new z5.c_2 linked to the old
                                // history.c, so redo (ordinal 46) can pick it up again.
                                history.c = z5.c_2(2, history.c, undone)
                                restored = previous.c as a0_2
                            }
                        }
                        if (restored != null) {
                            input.k.invoke(restored)
                        }
                    }
                } else if ((primary as y0_2).ordinal == 46) {
                    val input = secondary as v1_2
                    val history = input.h
                    if (history != null) {
                        var restored: a0_2? = null
                        val redo = history.c
                        if (redo != null) {
                            // Redo reverses ordinal 45: the node is taken from history.c and a new
                            // node is placed on history.b. history.d grows by the text length, for
                            // example from 7 to 11 for "abcd". Unlike 45, it does not call
                            // history.a first.
                            history.c = redo.b as z5.c_2?
                            val redone = redo.c as a0_2
                            history.b = z5.c_2(2, history.b, redone)
                            history.d = redone.a.a.length + history.d
                            restored = redo.c as a0_2
                        }
                        if (restored != null) {
                            input.k.invoke(restored)
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val node = arg as b1.f_2
                val accepted = primary as Ref.BooleanRef
                val previous = accepted.element
                // Every interested node is added to the manager's b collection.
                val interested = node.J0(secondary as b1.b_2)
                val root = tertiary as b1.f_2
                if (interested) {
                    ((u1.g_2.A(root) as v1.x_2).dragAndDropManager as w1_2).b.add(node)
                }
                // The flag is combined with OR, so once any node accepts, later refusals cannot
                // reset it. true is always returned.
                accepted.element = previous or interested
                return true
            }
            18 -> {
                val node = arg as u1.v1_2
                if (node is b1.d_2) {
                    val owner = u1.g_2.A(secondary as b1.f_2) as v1.x_2
                    if ((owner.dragAndDropManager as w1_2).b.contains(node)) {
                        val event = tertiary as b1.b_2
                        // The first node that is a b1.d_2, is already in the manager's b
                        // collection and passes i0.P at the event's x and y is stored in primary,
                        // and traversal stops there. Every other node lets traversal continue.
                        if (i0.P(node, i0.M(event.a.x, event.a.y))) {
                            (primary as Ref.ObjectRef<Any?>).element = node
                            return u1_2.CancelTraversal
                        }
                    }
                }
                return u1_2.ContinueTraversal
            }
            20 -> {
                val entry = arg as t4.i_2
                var result: Any? = null
                // null is returned when entry.b is not a u_2 or when navigator.c gives null.
                val destination = entry.b as? u_2
                if (destination != null) {
                    val navigator = primary as f0_2<u_2>
                    entry.a()
                    // a non-null value fails its cast here
                    if (tertiary != null) {
                        throw ClassCastException()
                    }
                    val target = navigator.c(destination)
                    if (target != null) {
                        // The comparison uses ==. When the navigator returns an equal destination,
                        // the same entry is returned. Otherwise a new value is built by e4.c_2.b
                        // from the controller's fields and the arguments from target.d.
                        if (target == destination) {
                            result = entry
                        } else {
                            val navigatorState = navigator.b()
                            val arguments = target.d(entry.a())
                            val controller = navigatorState.h
                            result = e4.c_2.b(controller.a_3, target, arguments, controller.h(), controller.p)
                        }
                    }
                }
                return result
            }
            23 -> {
                val granted = arg as Boolean
                (primary as x2_2).i(if (granted) 0 else -1)
                return Unit
            }
            24 -> {
                val callFounderStatus = arg as CallFounderStatus?
                if (callFounderStatus != null) {
                    (primary as h1_2<Any?>).value = callFounderStatus.status
                    (secondary as h1_2<Any?>).value = callFounderStatus.phoneNumber
                }
                (tertiary as h1_2<Any?>).value = false
                return Unit
            }
            else -> {
                // The cast picks the invoke(Throwable?) overload. An argument of any other
                // non-null type throws ClassCastException here.
                this.invoke(arg as Throwable?)
                return Unit
            }
        }
    }

    /**
     * Ids 5 and 7 share one shape: the node's flag chooses g, which takes scope, or c, which does
     * not. Both coordinates go through density.P first.
     */
    fun invoke(scope: s1.y0_2) {
        when (this.switchId) {
            5 -> {
                val node = primary as t0_2
                val placeable = secondary as s1.z0_2
                val density = tertiary as n0_2
                if (node.z) {
                    s1.y0_2.g(scope, placeable, density.P(node.x), density.P(node.y))
                } else {
                    s1.y0_2.c(placeable, density.P(node.x), density.P(node.y), 0.0f)
                }
            }
            6 -> {
                val node = primary as w.u0_2
                // The packed offset's high half becomes x and its low half becomes y. Converting
                // with toInt keeps the sign, so a low half of 0xFFFFFFFF gives y = -1.
                val offset = (node.x.invoke(secondary as n0_2) as o2.i_2).a_3
                val x = (offset shr 32).toInt()
                val y = (offset and 0xFFFFFFFFL).toInt()
                if (node.y) {
                    s1.y0_2.h(scope, tertiary as s1.z0_2, x, y)
                } else {
                    s1.y0_2.k(scope, tertiary as s1.z0_2, x, y, null, 12)
                }
            }
            7 -> {
                val node = primary as v0_2
                val placeable = secondary as s1.z0_2
                val density = tertiary as n0_2
                if (node.B) {
                    s1.y0_2.g(scope, placeable, density.P(node.x), density.P(node.y))
                } else {
                    s1.y0_2.c(placeable, density.P(node.x), density.P(node.y), 0.0f)
                }
            }
            8 -> {
                val placeable = primary as s1.z0_2
                val measureScope = secondary as n0_2
                val node = tertiary as w.y0_2
                // Only x depends on the layout direction. y comes from node.x.b() and ignores the
                // direction.
                val x = measureScope.P(node.x.c(measureScope.layoutDirection))
                val y = measureScope.P(node.x.b())
                s1.y0_2.c(placeable, x, y, 0.0f)
            }
            else -> {
                val helper = primary as b1_2
                val result = secondary as w.z0_2
                val layoutDirection = (tertiary as n0_2).layoutDirection
                // Children from result.b up to, but not including, result.c are placed, and
                // positions is indexed from 0. With b = 2 and c = 5, children 2, 3 and 4 use
                // positions[0], [1] and [2]. Every placeable in that range must be present, or the
                // !! throws.
                for (index in result.b until result.c) {
                    val placeable = helper.f[index]!!
                    val parentData = (helper.e[index] as k0_2).a()
                    val rowColumnData = parentData as? c1_2
                    val alignment = rowColumnData?.c ?: helper.d
                    val orientation = helper.a
                    val crossSize = if (orientation == 1) placeable.b else placeable.a
                    // The alignment gets the space left on the cross axis. With result.a = 100 and
                    // a cross size of 40, it receives 60. When orientation is 1, Ltr is always
                    // used.
                    val crossPosition = alignment.a(result.a - crossSize, if (orientation == 1) o2.l_2.Ltr else layoutDirection)
                    val positions = result.d
                    // With orientation 1 the main-axis position is the first coordinate, and
                    // otherwise it is the second.
                    if (orientation == 1) {
                        s1.y0_2.c(placeable, positions[index - result.b], crossPosition, 0.0f)
                    } else {
                        s1.y0_2.c(placeable, crossPosition, positions[index - result.b], 0.0f)
                    }
                }
            }
        }
    }

    /**
     * Each id builds its side effect first and then returns an n0.o0_2 built from the same
     * objects.
     */
    fun runEffect(scope: p0_2): n0.o0_2 {
        when (this.switchId) {
            0 -> {
                val dispatcher = primary as a.i0
                val owner = secondary as androidx.lifecycle.x_2
                val callback = tertiary as b.i_2
                dispatcher.a(owner, callback)
                return b.c_2(callback, 1)
            }
            1 -> {
                return r.g_2(primary as x0.u_2<*>, secondary, tertiary as r.t_2)
            }
            16 -> {
                val registry = primary as w0.j_2
                // The duplicate check comes before any change, so a second use of a key still
                // present in registry.b throws and leaves registry.a untouched.
                if (registry.b.containsKey(secondary)) {
                    throw IllegalArgumentException("Key " + secondary + " was used multiple times ")
                }
                registry.a.remove(secondary)
                val entry = tertiary as w0.i_2
                registry.b.put(secondary, entry)
                return r.g_2(entry, registry, secondary)
            }
            else -> {
                val entries = primary as x0.u_2<t4.i_2>
                val entry = secondary as t4.i_2
                // The entry is added before the result is built, so the list already holds it when
                // r.g_2 receives it.
                entries.add(entry)
                return r.g_2(tertiary as u4.n_2, entry, entries)
            }
        }
    }

    fun handleDelta(delta: Float) {
        when (this.switchId) {
            4 -> {
                // Whether primary.z is set gives the sign, 1 or -1.
                val direction = if ((primary as u.s_2).z) 1.0f else -1.0f
                val scaled = direction * delta
                val consumed = (secondary as r1_2).a(scaled) * direction
                // For example, with z false and delta 10, the scaled delta is -10. If secondary.a
                // returns -4, consumed is 4, and since 4 < 10 the job is cancelled.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val job = tertiary as kc.f1_2
                    val cancellation = CancellationException("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")")
                    // Under Java's Throwable rules, initCause(null) fixes the cause as null, and
                    // any later initCause on this exception throws IllegalStateException.
                    cancellation.initCause(null)
                    job.c(cancellation)
                }
            }
            else -> {
                val state = secondary as z2_2
                // l0.u1_2, built from the state and tertiary, is passed to S on r0's result.
                // Nothing is returned to the caller.
                sb.i_2.r0(primary as d0_2, null, 0, l0.v1_2(state, delta, null), 3).S(l0.u1_2(state, tertiary as () -> Any?, 1))
            }
        }
    }
}
