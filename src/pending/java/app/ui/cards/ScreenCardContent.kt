/*
 * Renders several small Compose bodies from one class. The constructor's three untyped slots are
 * cast to different data types depending on kind, and invoke dispatches on that kind. Kind 0 draws
 * a row with an app icon, today's use count against the app's budget, and a chevron. Kinds 1, 2
 * and 3 draw today's sessions, a streak counter and a challenge invite block, and any other kind
 * draws two settings entries. Each branch first checks the changed flags and may return early,
 * then builds its rows and columns by repeating one inline layout sequence whose opening and
 * closing calls must stay balanced. Two vector icons are built lazily and kept in static fields,
 * which are reused while they hold a value.
 */
package app.ui.cards

import android.content.Context
import android.graphics.Bitmap

import b2.e0_2

import com.eldevo.app.R
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.User

import f1.s_2
import f1.u0_2

import g2.f0_2

import l0.a5_2

import n0.h1_2
import n0.n_2
import n0.o2_2
import n0.o3_2
import n0.r_2

import ob.y_2

import settings.SettingsKt

import r5.i0

import app.sync.DeferredAction

import v1.o1_2

import w.a0_2
import w.d1_2
import w.e1_2
import w.z_2

import app.invite.BranchLinkTask

import z0.m_2

import app.settings.SettingsScreen
import challenge.ChallengeComposables
import theme.AppColors
import util.DateUtils

import kotlin.jvm.internal.Lambda

// kind 0 draws the content of an app row button; every other kind draws a card body through cardContent.
class ScreenCardContent(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(3), ac.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Called from invoke for every kind except 0, with the scope already cast to a0_2 and changed
     * converted to Int. The slots mean different things per kind, so a value of the wrong type
     * makes the matching cast throw ClassCastException.
     */
    fun cardContent(scope: a0_2, composer: n_2, changed: Int) {
        // Shared base modifier; every sized, width or spacer modifier below is derived from it.
        val modifier = m_2.c
        // Values other than 1, 2 and 3 all fall into the settings branch, including negative
        // values, and 0 if this method is called directly rather than through invoke.
        when (this.kind) {
            // Kind 1: primary is an o3_2 whose value holds a map keyed by app id, secondary an
            // optional SavedApp, and tertiary a Context.
            1 -> {
                // Same early-exit guard in every branch: only when changed masked with 0x51 equals
                // exactly 16 and C() returns true does Q() run and the method return without
                // drawing. For example, changed = 0x10 gives 16 and reaches the C() check; changed
                // = 0x11 gives 17 and always draws.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as r_2
                    if (composerImpl.C()) {
                        composerImpl.Q()
                        return
                    }
                }
                // The heading resource is resolved through sb.h_2.d1 with the composer and styled
                // with color s_2.d. The other positional arguments are passed as zero or null.
                a5_2.b(
                    sb.h_2.d1(R.string.app_detail_today, composer),
                    null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    e0_2(s_2.d, 0L, null, null, null, 0L, 0, 0L, 16777214),
                    composer, 0, 1572864, 65534
                )
                // The map is read from the state's value at draw time. The unchecked cast means a
                // value that is not a Map throws here.
                val usesByApp = (this.primary as o3_2<*>).value as Map<Any?, Any?>
                // Worked example for the text below: if the map holds a day with uses = 5 under
                // the app's id, the line reads 5, a space, then the app_detail_sessions text. No
                // entry for the id, or a null app when the map has no null key, shows 0.
                val app = this.secondary as SavedApp?
                val day = usesByApp[app?.id] as AppUsesForDay?
                a5_2.b(
                    "${day?.uses ?: 0} ${(this.tertiary as Context).getString(R.string.app_detail_sessions)}",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }

            // Kind 2: primary is a Context, secondary an optional SavedApp, and tertiary an
            // optional User. The result is one full-width row holding the streak label and, when
            // data exists, a day count.
            2 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as r_2
                    if (composerImpl.C()) {
                        composerImpl.Q()
                        return
                    }
                }
                val fillWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val arrangement = w.m_2.f
                val context = this.primary as Context
                val app = this.secondary as SavedApp?
                val user = this.tertiary as User?
                val composerImpl = composer as r_2
                // Row setup: V with this key, the measure policy from d1_2.a, V with a second key,
                // then the current P, p() and a materializer for fillWidth. The matching end is
                // the endLayoutGroups call at the close of this branch, so the two must be changed
                // together.
                composerImpl.V(693286680)
                val rowPolicy = d1_2.a(arrangement, z0.a_2.s, composerImpl)
                composerImpl.V(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = u1.k_2.b
                val materializer = androidx.compose.ui.layout.a_2.j(fillWidth)

                // This applier check repeats before every layout node in the file. When
                // composerImpl.a is not an n0.e_2, i0.G0 is called and a NullPointerException is
                // thrown before any node is emitted.
                if (!(composerImpl.a is n0.e_2)) {
                    i0.G0()

                    throw NullPointerException()
                }

                composerImpl.Y()

                // When O is set, the node constructor u1.k_2.b is handed to o; otherwise k0 runs.
                // In both cases the measure policy, local map and key hash are written afterwards.
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.k0()
                }
                // The measure policy and then the local map are written through sb.h_2.T0, each
                // with its matching setter from u1.k_2.
                sb.h_2.T0(composerImpl, rowPolicy, u1.k_2.f)
                sb.h_2.T0(composerImpl, localMap, u1.k_2.e)
                val setKeyHash = u1.k_2.i
                // The key hash is written when O is set, or when lb.b_2.Y does not hold for the
                // value from L() and keyHash. A pass where Y holds skips this write.
                if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), keyHash)) {
                    SettingsKt.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                // The materializer runs with an o2_2 wrapping the composer before V(2058660585) is
                // called. The kind 0 and kind 3 paths do the same through SettingsKt helpers.
                materializer.invoke(o2_2(composerImpl), composerImpl, 0)
                composerImpl.V(2058660585)

                // The fire emoji and the general_streak string form one text. The count, if any,
                // is a separate text after it in the same row.
                a5_2.b(
                    "🔥 ${context.getString(R.string.general_streak)}",
                    null,
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                )

                // Chooses the count: app.lastExceeded wins whenever it is non-null, even if the
                // user also has streakStarted. Only without it is the user's streakStarted used,
                // and with neither, only the label shows. Each case has its own V key and its own
                // u(false).
                if (app?.lastExceeded != null) {
                    composerImpl.V(1626656542)

                    // The count is DateUtils.daysSince of lastExceeded after toInt(), written as a
                    // plain decimal string.
                    a5_2.b(
                        DateUtils.daysSince(app.lastExceeded!!.toInt()).toString(),
                        null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                    )

                    composerImpl.u(false)
                } else if (user?.streakData?.streakStarted != null) {
                    // The fallback reads streakStarted through three !! operators, following the
                    // null-safe check in the condition above.
                    composerImpl.V(1626656697)

                    a5_2.b(
                        DateUtils.daysSince(user!!.streakData!!.streakStarted!!.toInt()).toString(),
                        null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070
                    )

                    composerImpl.u(false)
                } else {
                    // Nothing is drawn in this case, but the V and u pair with a third key is
                    // still called.
                    composerImpl.V(1626656814)

                    composerImpl.u(false)
                }

                // Ends the row opened at the start of this branch. The same call with the same
                // flags ends the other rows and columns in this file that are not closed by hand.
                SettingsKt.endLayoutGroups(composerImpl, false, true, false, false)
            }

            // Kind 3: primary is the ChallengeGroup, secondary a Context, and tertiary the
            // Challenge; none may be null. Layout: an outer column holds a prompt, a spacer, and a
            // row. The row holds an inner column with the join code and its label, a 24f spacer,
            // and the invite button.
            3 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as r_2
                    if (composerImpl.C()) {
                        composerImpl.Q()
                        return
                    }
                }
                // The outer column fills the width and centers its children horizontally with
                // arrangement w.m_2.c. The inner column reuses this arrangement and alignment.
                val fillWidth = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                val centerHorizontally = z0.a_2.w
                val group = this.primary as ChallengeGroup
                val context = this.secondary as Context
                val challenge = this.tertiary as Challenge
                val composerImpl = composer as r_2
                composerImpl.V(-483455358)
                val verticalArrangement = w.m_2.c
                val columnPolicy = z_2.a(verticalArrangement, centerHorizontally, composerImpl)
                composerImpl.V(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = u1.k_2.b
                val materializer = androidx.compose.ui.layout.a_2.j(fillWidth)
                // Computed once and reused by the row and inner column checks below, since all
                // three nodes use the same composer.
                val hasApplier = composerImpl.a is n0.e_2

                if (!hasApplier) {
                    i0.G0()

                    throw NullPointerException()
                }

                composerImpl.Y()

                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.k0()
                }

                val setMeasurePolicy = u1.k_2.f
                sb.h_2.T0(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = u1.k_2.e
                sb.h_2.T0(composerImpl, localMap, setLocalMap)
                val setKeyHash = u1.k_2.i
                if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), keyHash)) {
                    SettingsKt.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                SettingsKt.applyMaterializer(composerImpl, materializer, composerImpl, 0, 2058660585)

                // The prompt is a fixed English literal rather than a string resource, as is the
                // "group code" label below.
                a5_2.b(
                    "add friends to the challenge",
                    null,
                    0L,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 131070
                )

                // The same 12f value sizes this spacer and the button shape later on, so changing
                // it changes both.
                val spacing = 12f
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, spacing), composerImpl)
                // The row centers its children vertically with arrangement w.m_2.a and uses the
                // bare base modifier.
                val centerVertically = z0.a_2.t
                composerImpl.V(693286680)
                val rowPolicy = d1_2.a(w.m_2.a, centerVertically, composerImpl)
                composerImpl.V(-1323940314)
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.p()
                val rowMaterializer = androidx.compose.ui.layout.a_2.j(modifier)

                if (!hasApplier) {
                    i0.G0()

                    throw NullPointerException()
                }

                composerImpl.Y()

                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.k0()
                }
                sb.h_2.T0(composerImpl, rowPolicy, setMeasurePolicy)
                sb.h_2.T0(composerImpl, rowLocalMap, setLocalMap)

                if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), rowKeyHash)) {
                    SettingsKt.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                SettingsKt.applyMaterializer(composerImpl, rowMaterializer, composerImpl, 0, 2058660585)

                // The inner column repeats the outer column's setup, but with the base modifier
                // instead of fillWidth.
                composerImpl.V(-483455358)
                val innerColumnPolicy = z_2.a(verticalArrangement, centerHorizontally, composerImpl)
                composerImpl.V(-1323940314)
                val innerKeyHash = composerImpl.P
                val innerLocalMap = composerImpl.p()
                val innerMaterializer = androidx.compose.ui.layout.a_2.j(modifier)

                if (!hasApplier) {
                    i0.G0()

                    throw NullPointerException()
                }

                composerImpl.Y()

                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.k0()
                }

                sb.h_2.T0(composerImpl, innerColumnPolicy, setMeasurePolicy)
                sb.h_2.T0(composerImpl, innerLocalMap, setLocalMap)

                if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), innerKeyHash)) {
                    SettingsKt.setCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }
                SettingsKt.applyMaterializer(composerImpl, innerMaterializer, composerImpl, 0, 2058660585)

                // The join code is shown as-is, in the accent color at size 24 with weight f0_2.s.
                val joinCode = group.joinCode
                val codeColor = AppColors.accentColor
                val codeWeight = f0_2.s
                val codeSize = sb.h_2.r0(24)

                a5_2.b(joinCode, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    e0_2(codeColor, codeSize, codeWeight, null, null, 0L, 0, 0L, 16777208), composerImpl, 0, 0, 65534)

                // The label is drawn smaller, at size 14, in the muted color.
                val labelSize = sb.h_2.r0(14)
                val labelColor = AppColors.mutedColor
                a5_2.b(
                    "group code",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    e0_2(
                        labelColor,
                        labelSize,
                        null,
                        null,
                        null,
                        0L,
                        0,
                        0L,
                        16777212
                    ),
                    composerImpl,
                    6,
                    0,
                    65534
                )

                // Ends the inner column, so the spacer and button that follow belong to the row.
                SettingsKt.endLayoutGroups(composerImpl, false, true, false, false)
                // A 24f spacer separates the code block from the invite button.
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, 24f), composerImpl)
                // The click action is a BranchLinkTask over this context, group and challenge. It
                // is constructed on every pass, not remembered.
                val onClick = BranchLinkTask(context, group, challenge, 7)
                val shape = c0.f_2.a(spacing)
                val contentPadding = l0.s_2.a

                // The button takes its shape from spacing and its colors from l0.s_2.a with
                // AppColors.buttonColor. Its content lambda is ChallengeComposables.buttonContent.
                i0.G(
                    onClick,
                    null,
                    false,
                    shape,
                    l0.s_2.a(AppColors.buttonColor, 0L, composerImpl, 14),
                    null,
                    null,
                    null,
                    null,
                    ChallengeComposables.buttonContent,
                    composerImpl,
                    805306368,
                    486
                )
                // Ends the row. The four calls after it pair with the outer column's setup in
                // reverse order, so the outer column finishes last.
                SettingsKt.endLayoutGroups(composerImpl, false, true, false, false)
                composerImpl.u(false)
                composerImpl.u(true)
                composerImpl.u(false)
                composerImpl.u(false)
            }

            else -> {
                // Settings branch: primary is an h1_2 state, secondary a Context, and tertiary an
                // o1_2. It emits the extension item, a divider, and the refer-a-friend item.
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as r_2
                    if (composerImpl.C()) {
                        composerImpl.Q()
                        return
                    }
                }

                val title = sb.h_2.d1(
                    R.string.settings_chrome_extension,
                    composer
                )
                // Captured for the extension item's click handler; any other type fails this cast.
                val extensionState = this.primary as h1_2<*>
                val composerImpl = composer as r_2
                // V with this key, then g(extensionState) and L(). The handler from j1.f0_2.j is
                // rebuilt only when g returns true or L() returns the n0.m_2.a marker; otherwise
                // the L() result is used as is. u(false) then ends the pair.
                composerImpl.V(1157296644)
                val stateChanged = composerImpl.g(extensionState)
                val remembered = composerImpl.L()
                val onClick = if (stateChanged || remembered === n0.m_2.a) {
                    j1.f0_2.j(extensionState, 26, composerImpl)
                } else {
                    remembered
                }
                composerImpl.u(false)

                // onClick must be an ac.a_2. The item gets the chrome extension title and no icon.
                SettingsScreen.SettingsItem(title, null, onClick as ac.a_2<*>, composerImpl, 0, 2)
                SettingsScreen.SettingsDivider(composerImpl, 0)

                val referTitle = sb.h_2.d1(
                    R.string.settings_refer_a_friend,
                    composerImpl
                )
                // The ContentPaste vector is built only while i0.c is null. The result is written
                // back to i0.c, so later passes skip all the path construction.
                var pasteIcon = i0.c
                if (pasteIcon == null) {
                    // Path commands below are recorded in order into path.b. j1.e_2.a then adds
                    // them to the builder with fill u0_2(s_2.b), so reordering them changes the
                    // drawn outline.
                    val builder = j1.e_2("Filled.ContentPaste", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = j1.i0.a
                    val fill = u0_2(s_2.b)
                    val path = g.l0_2(9, 0)
                    path.J(19.0f, 2.0f)
                    path.G(-4.18f)
                    path.y(14.4f, 0.84f, 13.3f, 0.0f, 12.0f, 0.0f)
                    path.z(-1.3f, 0.0f, -2.4f, 0.84f, -2.82f, 2.0f)
                    path.H(5.0f, 2.0f)
                    path.z(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.R(16.0f)
                    path.z(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.G(14.0f)
                    path.z(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.H(21.0f, 4.0f)
                    path.z(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.t()
                    path.J(12.0f, 2.0f)
                    path.z(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                    path.N(-0.45f, 1.0f, -1.0f, 1.0f)
                    path.N(-1.0f, -0.45f, -1.0f, -1.0f)
                    path.N(0.45f, -1.0f, 1.0f, -1.0f)
                    path.t()
                    path.J(19.0f, 20.0f)
                    path.H(5.0f, 20.0f)
                    path.H(5.0f, 4.0f)
                    path.G(2.0f)
                    path.R(3.0f)
                    path.G(10.0f)
                    path.H(17.0f, 4.0f)
                    path.G(2.0f)
                    path.R(16.0f)
                    path.t()
                    j1.e_2.a(builder, path.b as ArrayList<*>, fill)
                    pasteIcon = builder.b()
                    i0.c = pasteIcon
                }

                // The refer item's action is a DeferredAction built from code 28, the Context and
                // the o1_2. Unlike the extension handler, it is created anew on every pass.
                SettingsScreen.SettingsItem(
                    referTitle,
                    pasteIcon,
                    DeferredAction(
                        28,
                        this.secondary as Context,
                        this.tertiary as o1_2
                    ), composerImpl, 0, 0
                )
            }
        }
    }

    /**
     * Arity-3 entry point. Kind 0 is drawn here directly and every other kind is forwarded to
     * cardContent. changed must be a Number and composer an n_2, or the casts throw.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {

        // This same value is returned on every path, including the early exit.
        val unit = y_2.a

        when (this.kind) {
            // Kind 0: primary is an optional Bitmap, secondary a required SavedApp, and tertiary
            // an optional AppUsesForDay.
            0 -> {

                // Only checks that the scope is an e1_2; the scope is not used afterwards.
                scope as e1_2
                val buttonComposer = composer as n_2
                val changedFlags = (changed as Number).toInt()

                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = buttonComposer as r_2

                    if (composerImpl.C()) {
                        composerImpl.Q()

                        return unit
                    }
                }
                val rowArrangement = w.m_2.a
                val centerVertically = z0.a_2.t
                // A null Bitmap is allowed and switches the icon to the cached Android vector
                // below.
                val icon = this.primary as Bitmap?
                val app = this.secondary as SavedApp
                // A null value is allowed and shows 0 uses.
                val usesForDay = this.tertiary as AppUsesForDay?
                val composerImpl = buttonComposer as r_2
                // Outer row with arrangement w.m_2.a, children centered vertically, on the base
                // modifier. Its setup finishes in invokeMaterializer, and endLayoutGroups at the
                // end of this branch closes it.
                composerImpl.V(693286680)
                val modifier = m_2.c
                val rowPolicy = d1_2.a(rowArrangement, centerVertically, composerImpl)
                composerImpl.V(-1323940314)
                val keyHash = composerImpl.P
                val localMap = composerImpl.p()
                val constructor = u1.k_2.b
                val materializer = androidx.compose.ui.layout.a_2.j(modifier)
                // Reused later for the text column's applier check.
                val hasApplier = composerImpl.a is n0.e_2

                if (!hasApplier) {
                    i0.G0()

                    throw NullPointerException()
                }

                composerImpl.Y()

                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.k0()
                }
                val setMeasurePolicy = u1.k_2.f
                sb.h_2.T0(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocalMap = u1.k_2.e
                sb.h_2.T0(composerImpl, localMap, setLocalMap)
                val setKeyHash = u1.k_2.i
                if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), keyHash)) {
                    SettingsKt.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                SettingsKt.invokeMaterializer(0, materializer, o2_2(composerImpl), composerImpl, 2058660585)

                // With a bitmap, the image from f1.e_2(icon) is drawn at size 40f, with
                // app.token.data as the second argument. Each icon case has its own V key and
                // u(false).
                if (icon != null) {
                    composerImpl.V(-492073355)
                    androidx.compose.foundation.a_2.d(
                        f1.e_2(icon), app.token.data,
                        androidx.compose.foundation.layout.d_2.g(modifier, 40f), null, composerImpl, 392, 248
                    )
                    composerImpl.u(false)
                } else {
                    composerImpl.V(-492073133)

                    // Without a bitmap, the Filled.Android vector is built once, kept in sb.i_2.d,
                    // and drawn through l0.x0_2.b with "android" as its second argument.
                    var androidIcon = sb.i_2.d

                    if (androidIcon == null) {
                        val builder = j1.e_2("Filled.Android", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = j1.i0.a
                        val fill = u0_2(s_2.b)
                        val path = g.l0_2(9, 0)
                        path.J(17.6f, 9.48f)
                        path.I(1.84f, -3.18f)
                        path.z(0.16f, -0.31f, 0.04f, -0.69f, -0.26f, -0.85f)
                        path.z(-0.29f, -0.15f, -0.65f, -0.06f, -0.83f, 0.22f)
                        path.I(-1.88f, 3.24f)
                        path.z(-2.86f, -1.21f, -6.08f, -1.21f, -8.94f, 0.0f)
                        path.H(5.65f, 5.67f)
                        path.z(-0.19f, -0.29f, -0.58f, -0.38f, -0.87f, -0.2f)
                        path.y(4.5f, 5.65f, 4.41f, 6.01f, 4.56f, 6.3f)
                        path.H(6.4f, 9.48f)
                        path.y(3.3f, 11.25f, 1.28f, 14.44f, 1.0f, 18.0f)
                        path.G(22.0f)
                        path.y(22.72f, 14.44f, 20.7f, 11.25f, 17.6f, 9.48f)
                        path.t()
                        path.J(7.0f, 15.25f)
                        path.z(-0.69f, 0.0f, -1.25f, -0.56f, -1.25f, -1.25f)
                        path.z(0.0f, -0.69f, 0.56f, -1.25f, 1.25f, -1.25f)
                        path.M(8.25f, 13.31f, 8.25f, 14.0f)
                        path.y(8.25f, 14.69f, 7.69f, 15.25f, 7.0f, 15.25f)
                        path.t()
                        path.J(17.0f, 15.25f)
                        path.z(-0.69f, 0.0f, -1.25f, -0.56f, -1.25f, -1.25f)
                        path.z(0.0f, -0.69f, 0.56f, -1.25f, 1.25f, -1.25f)
                        path.N(1.25f, 0.56f, 1.25f, 1.25f)
                        path.y(18.25f, 14.69f, 17.69f, 15.25f, 17.0f, 15.25f)
                        path.t()
                        j1.e_2.a(builder, path.b as ArrayList<*>, fill)
                        androidIcon = builder.b()
                        sb.i_2.d = androidIcon
                    }

                    l0.x0_2.b(androidIcon, "android", null, 0L, composerImpl, 48, 12)
                    composerImpl.u(false)
                }

                // A 16f spacer separates the icon from the text column.
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.d_2.g(modifier, 16f), composerImpl)
                val centerHorizontally = z0.a_2.w
                // The text column centers its children horizontally with arrangement w.m_2.c. It
                // reuses the row's constructor and setters.
                composerImpl.V(-483455358)
                val columnPolicy = z_2.a(w.m_2.c, centerHorizontally, composerImpl)
                composerImpl.V(-1323940314)
                val columnKeyHash = composerImpl.P
                val columnLocalMap = composerImpl.p()
                val columnMaterializer = androidx.compose.ui.layout.a_2.j(modifier)
                if (!hasApplier) {
                    i0.G0()

                    throw NullPointerException()
                }

                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.o(constructor)
                } else {
                    composerImpl.k0()
                }

                sb.h_2.T0(composerImpl, columnPolicy, setMeasurePolicy)
                sb.h_2.T0(composerImpl, columnLocalMap, setLocalMap)

                if (composerImpl.O || !lb.b_2.Y(composerImpl.L(), columnKeyHash)) {
                    SettingsKt.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }

                // Unlike the row, the column runs its materializer directly and then calls
                // V(2058660585) itself.
                columnMaterializer.invoke(o2_2(composerImpl), composerImpl, 0)
                composerImpl.V(2058660585)

                // Shows uses over budget: uses 3 with budget 5 reads "3/5", and a null usesForDay
                // reads "0/5". Nothing clamps the value, so uses above the budget show as, say,
                // "7/5".
                a5_2.b(
                    "${usesForDay?.uses ?: 0}/${app.budget}",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,

                    0,

                    0,
                    null,

                    null, composerImpl, 0, 0, 131070
                )

                // The caption comes from home_opens_today and is drawn in mutedColor; the 3 in its
                // style is passed through unchanged.
                val label = sb.h_2.d1(R.string.home_opens_today, composerImpl)
                val mutedColor = AppColors.mutedColor

                a5_2.b(
                    label,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,

                    0,

                    0,
                    null,

                    e0_2(mutedColor, 0L,
                        null, null, null, 0L, 3, 0L, 16744446), composerImpl, 0, 0, 65534
                )
                // These four calls pair with the column's setup in reverse, so the column ends
                // before the chevron is added to the row.
                composerImpl.u(false)
                composerImpl.u(true)
                composerImpl.u(false)
                composerImpl.u(false)
                // The chevron from lb.b_2.E0() comes last in the row and is tinted with the same
                // mutedColor as the caption.
                l0.x0_2.b(lb.b_2.E0(), "chevron right", null, mutedColor, composerImpl, 3120, 4)
                // Ends the outer row opened at the start of this branch.
                SettingsKt.endLayoutGroups(composerImpl, false, true, false, false)
                return unit
            }

            else -> {
                // Every kind other than 0 goes here; scope must be an a0_2 and changed a Number.
                cardContent(scope as a0_2, composer as n_2, (changed as Number).toInt())
                return unit
            }
        }
    }
}
