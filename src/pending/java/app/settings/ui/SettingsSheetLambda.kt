/*
 * Implements a three-argument function whose body is chosen by the stored kind, so one class
 * serves several unrelated call sites. Kinds 0 to 2 run inline in invoke, while 3 and every other
 * value go through renderContent. The four captured values are untyped, and each kind casts them
 * to different types. Passing a value of the wrong type for a kind fails at the cast with a
 * ClassCastException. In renderContent, kind 3 builds a layout holding one button wired to a saved
 * app; other kinds draw the email form: a title, a text field bound to the email state, and a save
 * button gated by a regex.
 */
package app.settings.ui

import android.content.Context
import apps.AppsModel
import com.eldevo.app.R
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.User
import app.ui.state.i2_2
import email.EmailSingletons
import email.SaveEmailClick
import java.util.regex.Pattern
import l0.a5_2
import l0.o4_2
import n0.o2_2
import n0.o3_2
import s1.j1_2
import sheet.SheetSingletons
import theme.ButtonColor
import theme.FieldBackground
import v1.s2_2

// Several three-argument lambdas share this class; [kind] selects the body that runs.
class SettingsSheetLambda(
    emailState: Any?,
    user: Any?,
    owner: Any?,
    context: Any?,
    kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in both invoke and renderContent. Kinds 0, 1 and 2 have their own bodies
     * in invoke; 3 and every other value, negatives included, reach renderContent, where only 3 is
     * handled separately.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Kind 0 reads it as r.t_2, kind 1 as an optional z.e0_2, kind 2 as an optional f1.o_2 brush
     * and kind 3 as an optional AppsModel. The remaining kinds read it as the n0.h1_2 holding the
     * entered address.
     */
    @JvmField
    val emailState: Any? = emailState

    /**
     * Kind 0 uses it as a map key and content argument, kind 1 as an optional z0.p_2, kind 2 as
     * i2_2 and kind 3 as an optional SavedApp. The email form reads it as the optional User whose
     * email the entry is compared with.
     */
    @JvmField
    val user: Any? = user

    /**
     * Cast per kind to x0.u_2, a two-argument function, i2.a0_2, an optional dismiss callback, or
     * an optional s2_2 that both email submit handlers receive.
     */
    @JvmField
    val owner: Any? = owner

    /**
     * Cast per kind to the content lambda kind 0 calls last, o3_2, an optional i2.t_2, an optional
     * n0.h1_2, or an optional Context for the email handlers.
     */
    @JvmField
    val context: Any? = context

    /**
     * Called from invoke for kind 3 and for any kind outside 0 to 2. If called directly with kind
     * 0, 1 or 2, it also takes the email branch.
     */
    fun renderContent(scope: w.a0_2, composer: n0.n_2, changed: Int) {
        val modifierCompanion = z0.m_2.c
        when (kind) {
            3 -> {
                // With changed = 0x10 the masked value is 16, so when C() returns true, Q() is
                // called and nothing is drawn. With changed = 0x11 the mask gives 17, and the body
                // always runs.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as n0.r_2
                    if (skipping.C()) {
                        skipping.Q()
                        return
                    }
                }
                // Built inside out from modifierCompanion: the call with 1.0f first, then the call
                // carrying 48.0f, then the one carrying 24.0f.
                val modifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 48.0f, 7,
                    ),
                    24.0f,
                    0.0f,
                    2,
                )
                val alignment = z0.a_2.w
                // Any of these four may be null; they are only cast here and passed unchanged to
                // the click handler built below.
                val model = emailState as AppsModel?
                val app = user as SavedApp?
                val onDismiss = owner as (() -> Unit)?
                val state = context as n0.h1_2?
                val composerImpl = composer as n0.r_2
                composerImpl.V(-483455358)
                val measurePolicy = w.z_2.a(w.m_2.c, alignment, composerImpl)
                composerImpl.V(-1323940314)
                val compositeKeyHash = composerImpl.P
                val locals = composerImpl.p()
                val constructor = u1.k_2.b
                val skippableUpdate = androidx.compose.ui.layout.a_2.j(modifier)
                if (composerImpl.a !is n0.e_2) {
                    r5.i0.G0()
                }
                composerImpl.Y()
                // o(constructor) is called when O is set; otherwise k0() is called instead.
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.k0()
                }
                // Measure policy and locals are written before the key hash, each paired with its
                // own u1.k_2 setter.
                sb.h_2.T0(composerImpl, measurePolicy, u1.k_2.f)
                sb.h_2.T0(composerImpl, locals, u1.k_2.e)
                val setCompositeKeyHash = u1.k_2.i
                // The hash is written only when O is set or the value from L() differs from
                // compositeKeyHash.
                if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                    q5.c0_2.q(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                skippableUpdate.invoke(o2_2(composerImpl), composerImpl, 0)
                composerImpl.V(2058660585)
                // All four captured values go into the s.p0_2 handler along with 4. The button
                // receives no explicit modifier and takes its colors from ButtonColor.
                val onClick = s.p0_2(model, app, onDismiss, state, 4)
                l0.s_2.a
                r5.i0.G(
                    onClick, null, false, null, l0.s_2.a(ButtonColor, 0L, composerImpl, 14), null, null, null, null,
                    SheetSingletons.buttonContent, composerImpl, 805306368, 494,
                )
                q5.c0_2.u(composerImpl, false, true, false, false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipping = composer as n0.r_2
                    if (skipping.C()) {
                        skipping.Q()
                        return
                    }
                }
                // The title text is resolved from the settings_email_connect resource through the
                // composer on each call.
                a5_2.b(
                    sb.h_2.d1(R.string.settings_email_connect, composer), null, 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
                // The same 12f value sizes the spacer above the field and the one below it.
                val spacing = 12.0f
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing), composer)
                val email = emailState as n0.h1_2
                // Precondition: the state must hold a non-null String, or this cast throws before
                // the field is drawn.
                val value = email.value as String
                val keyboardOptions = d0.h1_2(false, 6, 7, 19)
                d0.g1_2.g
                val currentUser = user as User?
                val keyboard = owner as s2_2?
                val ctx = context as Context?
                val onDone = s.a_2(currentUser, keyboard, email, ctx, 6)
                val keyboardActions = d0.g1_2(onDone, 62)
                val fieldModifier = androidx.compose.foundation.layout.d_2.c(
                    androidx.compose.foundation.a_2.f(modifierCompanion, FieldBackground, f1.l0_2.a),
                    1.0f,
                )
                val composerImpl = composer as n0.r_2
                composerImpl.V(1157296644)
                // onValueChange is rebuilt only when g reports that the email state changed or L()
                // returns the sentinel. Otherwise the stored lambda from L() is reused.
                val stateChanged = composerImpl.g(email)
                var onValueChange = composerImpl.L()
                if (stateChanged || onValueChange === n0.m_2.a) {
                    onValueChange = d0.k_2(email, 7)
                    composerImpl.h0(onValueChange)
                }
                composerImpl.u(false)
                o4_2.a(
                    value, onValueChange as (String) -> Unit, fieldModifier, false, false, null, null, null, null, null,
                    null, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, null,
                    composerImpl, 384, 12779520, 0, 8159224,
                )
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifierCompanion, spacing), composerImpl)
                val onSubmit = SaveEmailClick(currentUser, keyboard, email, ctx)
                val buttonModifier = androidx.compose.foundation.layout.d_2.c(modifierCompanion, 1.0f)
                val entered = email.value as String
                val pattern = Pattern.compile("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
                // Enabled only for a well-formed address that differs from the current one
                r5.i0.G(
                    onSubmit,
                    buttonModifier,
                    pattern.matcher(entered).matches() && (email.value as String?) != currentUser?.email,
                    null, null, null, null, null, null, EmailSingletons.buttonContent, composerImpl, 805306416, 504,
                )
                return
            }
        }
    }

    /**
     * The return value differs by kind: kind 2 returns a z0.p_2 modifier, and every other branch
     * returns Unit.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // This is the sentinel that L() yields for an empty slot. Each branch compares against it
        // to decide whether to build a new object and store it with h0.
        val empty = n0.m_2.a
        when (kind) {
            0 -> {
                val scope = arg1 as r.f0_2
                val composer = arg2 as n0.n_2
                val changedFlags = (arg3 as Number).toInt()
                // When the low bits 0xe are clear, 4 or 2 is ORed in depending on g(scope). For
                // example, changedFlags 0 becomes 4 if g returns true, otherwise 2; flags with
                // nonzero low bits are kept as given.
                val flags = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composer as n0.r_2).g(scope)) 4 else 2)
                } else {
                    changedFlags
                }
                // flags = 0x12 masks to 18, so the body is bypassed if C() is true. flags = 0x14
                // masks to 16, so the body runs.
                if ((flags and 0x5b) == 18) {
                    val skipping = composer as n0.r_2
                    if (skipping.C()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val transitionScope: r.t_2
                // transitionScope is assigned inside the also block, so it is set before n0.t_2.a
                // runs and is read afterwards. The b.g_2 object receives owner, user and that
                // scope.
                n0.t_2.a(scope, b.g_2(owner as x0.u_2, user, (emailState as r.t_2).also { transitionScope = it }, 1), composer)
                val visibleStates = transitionScope.d
                // Stores scope's a in the transition scope's map under user, replacing any earlier
                // entry for the same key.
                visibleStates.put(user, (scope as r.g0_2).a)
                val composerImpl = composer as n0.r_2
                composerImpl.V(-492369756)
                var contentScope = composerImpl.L()
                // A new r.n_2 is created only when L() yields the sentinel; otherwise the stored
                // one is passed to the content lambda.
                if (contentScope === empty) {
                    contentScope = r.n_2()
                    composerImpl.h0(contentScope)
                }
                // This u(false) matches the V above and runs before the content lambda is called
                // with the scope, user, composer and 0.
                composerImpl.u(false)
                (context as (r.n_2, Any?, n0.n_2, Int) -> Any?).invoke(contentScope as r.n_2, user, composerImpl, 0)
                return Unit
            }
            1 -> {
                val saveableHolder = arg1 as w0.e_2
                // arg3 is converted only so that a non-Number fails; its value is not used.
                val composer = arg2 as n0.n_2
                (arg3 as Number).toInt()
                val stateHolder = context as o3_2
                val composerImpl = composer as n0.r_2
                composerImpl.V(-492369756)
                var itemFactory = composerImpl.L()
                if (itemFactory === empty) {
                    // The item factory is built from the holder and an x.n_2 wrapping the captured
                    // o3_2. The subcompose state below is built from this factory, so the factory
                    // must exist first.
                    itemFactory = z.q_2(saveableHolder, x.n_2(stateHolder, 2))
                    composerImpl.h0(itemFactory)
                }
                composerImpl.u(false)
                val contentFactory = itemFactory as z.q_2
                composerImpl.V(-492369756)
                var subcomposeState = composerImpl.L()
                if (subcomposeState === empty) {
                    subcomposeState = j1_2(z.t_2(contentFactory))
                    composerImpl.h0(subcomposeState)
                }
                composerImpl.u(false)
                val layoutState = subcomposeState as j1_2
                val prefetchState = emailState as z.e0_2?
                composerImpl.V(-1523807258)
                // Prefetch wiring is skipped when emailState is null, but the V and u(false) pair
                // around it runs either way.
                if (prefetchState != null) {
                    lb.b_2.P(prefetchState, contentFactory, layoutState, composerImpl, 576)
                }
                composerImpl.u(false)
                val modifier = user as z0.p_2?
                val measurePolicy = owner as (Any?, Any?) -> Any?
                composerImpl.V(511388516)
                // Uses or rather than ||, so g is called on both inputs even when the first
                // already reports a change.
                val inputsChanged = composerImpl.g(contentFactory) or composerImpl.g(measurePolicy)
                var measure = composerImpl.L()
                if (inputsChanged || measure === empty) {
                    // measure combines the factory with the captured policy and is replaced
                    // whenever either input changed.
                    measure = u.n0_2(5, contentFactory, measurePolicy)
                    composerImpl.h0(measure)
                }
                composerImpl.u(false)
                // modifier may be null here; it is passed through unchanged.
                s1.g1_2.a(layoutState, modifier, measure as (Any?, Any?) -> Any?, composerImpl, 8, 0)
                return Unit
            }
            2 -> {
                val modifier = arg1 as z0.p_2
                val composer = arg2 as n0.n_2
                (arg3 as Number).toInt()
                val composerImpl = composer as n0.r_2
                // Each of the two V calls is matched by a later u(false): the inner one after
                // alpha is stored, the outer one just before return.
                composerImpl.V(1634330012)
                composerImpl.V(-492369756)
                var alpha = composerImpl.L()
                if (alpha === empty) {
                    // The alpha holder starts at 1.0f and is built only when the slot holds the
                    // sentinel.
                    alpha = s.e_2.a(1.0f)
                    composerImpl.h0(alpha)
                }
                composerImpl.u(false)
                val cursorAlpha = alpha as s.d_2
                // A null brush leaves drawCursor true; only an f1.u0_2 whose a equals f1.s_2.l
                // turns it off.
                val brush = emailState as f1.o_2?
                var drawCursor = true
                // A solid brush of this color draws no cursor
                if (brush is f1.u0_2 && brush.a == f1.s_2.l) {
                    drawCursor = false
                }
                val state = user as i2_2
                val cursorModifier: z0.p_2
                // owner is cast to i2.a0_2 only after state.b() returns true, because && stops at
                // the first false operand.
                if (state.b() && b2.d0_2.b((owner as i2.a0_2).b) && drawCursor) {
                    val textValue = owner as i2.a0_2
                    val selection = b2.d0_2(textValue.b)
                    val blink = d0.s1_2(cursorAlpha, null)
                    n0.t_2.c(textValue.a, selection, blink, composerImpl)
                    cursorModifier = androidx.compose.ui.draw.a_2.f(
                        modifier,
                        b.d_2(cursorAlpha, context as i2.t_2?, textValue, state, brush, 1),
                    )
                } else {
                    // In this case the incoming modifier is not used; the companion z0.m_2.c is
                    // returned instead.
                    cursorModifier = z0.m_2.c
                }
                composerImpl.u(false)
                return cursorModifier
            }
            3 -> {
                // Kind 3 and the else branch make the same call; renderContent itself tells 3
                // apart from the other kinds.
                renderContent(arg1 as w.a0_2, arg2 as n0.n_2, (arg3 as Number).toInt())
                return Unit
            }
            else -> {
                renderContent(arg1 as w.a0_2, arg2 as n0.n_2, (arg3 as Number).toInt())
                return Unit
            }
        }
    }
}
