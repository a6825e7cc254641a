/*
 * Runs one of many small deferred actions, chosen by the integer kind and given the two captured
 * values first and second, which are cast to the expected types only when the action runs. invoke
 * is the entry point: it computes and returns values for kinds 1, 2, 5 and 17, sends kinds 4 and 6
 * to runBooleanAction, and passes every other kind to perform, returning Unit. Kinds 0, 11 and 13
 * hand their result back by writing into a Ref.ObjectRef held in first, because perform returns
 * nothing. If a captured value does not match the cast for its kind, the action throws
 * ClassCastException.
 */
package app.sync

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import app.clearspace.addapp.NavigationLambda
import app.clearspace.addapp.Screen
import app.core.MixpanelManager
import app.dialogs.CancelListener
import app.dialogs.StartChallengeListener
import app.ui.viewmodel.ChallengeCallbacks
import app.ui.viewmodel.OnboardingStep
import app.ui.viewmodel.OnboardingViewModel
import com.eldevo.app.data.AppInfo
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.HDYHOption
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.serverbody.LeaveGroupParamsBody
import com.eldevo.app.managers.ServerManager
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import l0.a3_2
import l0.t3_2
import l0.z2_2
import n0.o3_2
import org.json.JSONObject

/**
 * One lambda class shared by many call sites; [kind] selects the body,
 * [first] and [second] are the captured values.
 */
class DeferredAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Builds a kind 13 action with the arguments swapped: the ref becomes first and the node
     * becomes second, which is the order the kind 13 branch of perform reads them in.
     */
    constructor(node: androidx.compose.ui.node.a_2, configRef: Ref.ObjectRef<*>) : this(13, configRef, node)

    /**
     * Values read from state objects are read each time invoke runs, not when the action is built,
     * so repeated calls can give different results.
     */
    override fun invoke(): Any? {
        return when (kind) {
            1 -> {
                // Kind 1 reads the current value from the state in first and builds a scope from
                // it and from a value inside the owner in second.
                val value = (first as o3_2<*>).value as y.k_2
                val owner = second as y.m0_2
                val scope = z.s0_2(owner.a.e.value as fc.g_2, value)
                y.o_2(owner, value, scope)
            }
            2 -> {
                // Kind 2 returns first unchanged when it is non-null; otherwise it works a value
                // out from second's J0 result, and returns null when that result is null.
                val bounds = first as e1.e_2?
                if (bounds == null) {
                    val coordinates = (second as a0.g_2).J0()
                    if (coordinates != null) kotlin.jvm.internal.k_2.x(p1.t_2.h0(coordinates.J())) else null
                } else {
                    bounds
                }
            }
            4, 6 -> runBooleanAction()
            5 -> {
                // Position next to the dragged handle, clamped to its line; unspecified when not available
                val manager = first as f0.u0_2
                val fieldSize = ((second as n0.h1_2<*>).value as o2.k_2).a
                val handlePosition = manager.i()
                // Each check below that fails leaves offset at the sentinel e1.d_2.d, so the
                // caller gets that value whenever the handle, text or layout is missing.
                var offset: Long
                if (handlePosition != null) {
                    val text = manager.d?.a?.a
                    if (text != null && text.a.length != 0) {
                        val handle = manager.n.value as d0.s0_2?
                        val branch = if (handle == null) -1 else f0.x0_2.`$SwitchMap$d0$s0_2`[handle.ordinal]
                        if (branch != -1) {
                            val packed: Long
                            // Two ints are packed in one Long: branches 1 and 2 take the high 32
                            // bits and branch 3 the low 32 bits; for 0x0000000500000009 they give
                            // 5 and 9. Any other branch throws.
                            if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    throw androidx.fragment.app.b0_2()
                                }
                                packed = manager.k().b and 0xffffffffL
                            } else {
                                packed = manager.k().b shr 32
                            }
                            val handleOffset = packed.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val currentText = manager.d?.a?.a
                                if (currentText != null) {
                                    val textOffset = c9.b_2.G(manager.b.b(handleOffset), 0, currentText.a.length)
                                    val x = e1.d_2.d(layoutResult.d(handlePosition.a))
                                    val layout = layoutResult.a
                                    val line = layout.f(textOffset)
                                    val left = layout.h(line)
                                    val right = layout.i(line)
                                    // The line's two edge values are passed as min then max, so
                                    // the bounds stay in ascending order whichever of h and i is
                                    // larger.
                                    val clampedX = c9.b_2.F(x, Math.min(left, right), Math.max(left, right))
                                    // The limit is half of the high 32 bits of the field size:
                                    // with 200 stored there, a handle 150 px past the line's edge
                                    // gives the sentinel, while 80 px past is snapped to the edge.
                                    if (Math.abs(x - clampedX) > (fieldSize shr 32).toInt() / 2) {
                                        offset = e1.d_2.d
                                    } else {
                                        val top = layout.k(line)
                                        // The vertical position is the midpoint between the line's
                                        // k and d values: with 40 and 80 it is 60.
                                        offset = r5.i0.M(clampedX, (layout.d(line) - top) / 2 + top)
                                    }
                                } else {
                                    offset = e1.d_2.d
                                }
                            } else {
                                offset = e1.d_2.d
                            }
                        } else {
                            offset = e1.d_2.d
                        }
                    } else {
                        offset = e1.d_2.d
                    }
                } else {
                    offset = e1.d_2.d
                }
                e1.d_2(offset)
            }
            17 -> {
                // Kind 17 only builds a path, for example
                // filesDir/datastore/settings.preferences_pb for the name settings; creating a
                // File object does not create the file on disk.
                val context = first as Context
                val name = (second as e4.b_2).a
                val fileName = name + ".preferences_pb"
                File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
            else -> {
                // Every kind not listed above runs as a side effect only, and the caller gets
                // Unit.
                perform()
                Unit
            }
        }
    }

    /**
     * Kinds without a branch of their own here fall through to the last branch, which copies the
     * store link.
     */
    fun perform() {
        when (kind) {
            // The result goes into the ref's element, the only way a caller of perform can read
            // it.
            0 -> (first as Ref.ObjectRef<Any?>).element = u1.g_2.p(second as t.u0_2, s1.x0_2.a)
            3 -> {
                val newValue = first as i2.a0_2
                val state = second as n0.h1_2<Any?>
                // The state is written only when b2.d0_2.a returns false for the two b fields or
                // the c fields differ, so setting an equal value does not trigger a state change.
                if (!b2.d0_2.a(newValue.b, (state.value as i2.a0_2).b) || newValue.c != (state.value as i2.a0_2).c) {
                    state.value = newValue
                }
            }
            7 -> t3_2.a(first as t3_2, second)
            8 -> n0.r_2.b(first as n0.r_2, null, null)
            9 -> {
                val set = first as p0.c_2
                val composition = second as n0.f0_2
                val values = set.b
                val size = set.a
                // Only the first set.a entries of set.b are passed on, one by one and in order.
                for (index in 0 until size) {
                    (composition as n0.y_2).z(values[index] as Any)
                }
            }
            10 -> (first as c1.d_2).z.invoke(second as c1.e_2)
            11 -> (first as Ref.ObjectRef<Any?>).element = (second as d1.p_2).J0()
            13 -> {
                // Collects the semantics configuration of the node's semantics modifiers
                val nodes = (second as androidx.compose.ui.node.a_2).F
                val configRef = first as Ref.ObjectRef<Any?>
                // If the aggregate mask on nodes.e has no bit 8, the whole chain is skipped and
                // the ref keeps whatever it held before.
                if ((nodes.e.d and 8) != 0) {
                    var head: z0.o_2? = nodes.d
                    while (head != null) {
                        if ((head.c and 8) != 0) {
                            var node: z0.o_2? = head
                            var stack: p0.h_2<z0.o_2>? = null
                            while (node != null) {
                                if (node is u1.s1_2) {
                                    if (node.k0()) {
                                        val config = z1.i_2()
                                        // When k0 is true a fresh configuration replaces the ref's
                                        // element, and the nodes after it merge into that new one.
                                        configRef.element = config
                                        config.c = true
                                    }
                                    if (node.n0()) {
                                        (configRef.element as z1.i_2).b = true
                                    }
                                    // This cast needs the ref to already hold a z1.i_2, so a ref
                                    // left empty fails here when the first matching node's k0 is
                                    // false.
                                    node.y(configRef.element as z1.i_2)
                                } else if ((node.c and 8) != 0 && node is u1.o_2) {
                                    var child: z0.o_2? = node.y
                                    var count = 0
                                    while (child != null) {
                                        if ((child.c and 8) != 0) {
                                            // The first matching child is walked next with no
                                            // stack; from the second one on, the pending node and
                                            // every further child are pushed, and the stack is
                                            // only allocated then, with room for 16.
                                            if (++count == 1) {
                                                node = child
                                            } else {
                                                if (stack == null) {
                                                    stack = p0.h_2(arrayOfNulls<z0.o_2>(16))
                                                }
                                                if (node != null) {
                                                    stack.b(node)
                                                    node = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.f
                                    }
                                    // With exactly one matching child the loop goes straight on to
                                    // it and nothing is taken from the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // The next node comes from u1.g_2.f(stack), and the inner walk
                                // ends once that gives null.
                                node = u1.g_2.f(stack)
                            }
                        }
                        head = head.e
                    }
                }
            }
            14 -> {
                val delegate = first as u1.n0_2
                val lookahead = delegate.a().u
                // The placement scope comes from the lookahead's r when there is one; otherwise it
                // is taken from the owner, cast to v1.x_2.
                val placementScope: s1.y0_2 = lookahead?.r
                    ?: (u1.g_2.z(delegate.a) as v1.x_2).placementScope
                val layoutNode = second as u1.l0_2
                val layerBlock = layoutNode.K
                // Without a layer block the node is placed with e; with one, l also receives the
                // block. Both get the node's L and M.
                if (layerBlock == null) {
                    s1.y0_2.e(delegate.a(), layoutNode.L, layoutNode.M)
                } else {
                    s1.y0_2.l(delegate.a(), layoutNode.L, layoutNode.M, layerBlock)
                }
            }
            15 -> {
                val coordinator = first as u1.c1_2
                val canvas = second as f1.q_2
                coordinator.H0(canvas)
            }
            16 -> {
                // Reports a scroll of a semantics node to accessibility
                val observation = first as v1.q2_2
                val horizontal = observation.e
                val vertical = observation.f
                val oldHorizontal = observation.c
                val oldVertical = observation.d
                // A delta exists only when both a current provider and a last recorded value are
                // present: a current 120 against a recorded 100 gives 20, and a missing value
                // gives 0.
                val deltaX = if (horizontal != null && oldHorizontal != null)
                    (horizontal.a.invoke() as Number).toFloat() - oldHorizontal
                else 0.0f
                val deltaY = if (vertical != null && oldVertical != null)
                    (vertical.a.invoke() as Number).toFloat() - oldVertical
                else 0.0f
                // When both deltas are 0 nothing is reported, but the recorded values are still
                // refreshed below.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val delegate = second as v1.p0_2
                    val virtualId = delegate.G(observation.a)
                    val focused = delegate.t().get(delegate.w) as v1.r2_2?
                    if (focused != null) {
                        // An IllegalStateException from updating the bounds is swallowed, so
                        // invalidation and the scroll report still go ahead.
                        try {
                            val info: AccessibilityNodeInfo? = delegate.x
                            info?.setBoundsInScreen(delegate.l(focused))
                        } catch (e: IllegalStateException) {
                        }
                    }
                    delegate.d.invalidate()
                    val target = delegate.t().get(virtualId) as v1.r2_2?
                    if (target != null) {
                        val semanticsNode = target.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                // The providers are stored under the virtual id in z and A only
                                // when the target has both a semantics node and a layout node.
                                if (horizontal != null) {
                                    delegate.z.put(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.A.put(virtualId, vertical)
                                }
                                delegate.C(layoutNode)
                            }
                        }
                    }
                }
                // The current values become the baseline for the next delta.
                if (horizontal != null) {
                    observation.c = horizontal.a.invoke() as Float
                }
                if (vertical != null) {
                    observation.d = vertical.a.invoke() as Float
                }
            }
            // Kind 18 passes the entry on together with a fixed false.
            18 -> (first as u4.n_2).e(second as t4.i_2, false)
            19 -> {
                val tracker = (first as w5.d_2).a
                val listener = second as w5.b_2
                // The removal and the emptiness check run under tracker.c's lock, so only the
                // removal that actually leaves the set empty calls tracker.d(). Removing a
                // listener that is not in the set does nothing.
                synchronized(tracker.c) {
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
            }
            20 -> {
                val onSelected = first as (AppInfo) -> Unit
                val app = second as AppInfo
                // The selection callback runs before the analytics event with the package name is
                // sent.
                onSelected(app)
                val properties = JSONObject()
                properties.put("package", app.packageName)
                MixpanelManager.track("appSelectedForAddApp", properties)
            }
            21 -> {
                val navController = first as t4.z_2
                val route = (second as Screen).route
                val options = NavigationLambda(navController, 0)
                // The route comes from the Screen captured in second, and the options are built
                // from a NavigationLambda of kind 0 on the same controller.
                t4.n_2.k(navController, route, sb.h_2.D0(options), 4)
            }
            22 -> (first as (InterventionSetting) -> Unit).invoke(second as InterventionSetting)
            23 -> {
                // Kind 23 asks for confirmation first: only the start button reaches
                // StartChallengeListener with the group, and cancel goes to CancelListener.
                val builder = AlertDialog.Builder(first as Context)
                builder.setTitle("start challenge?")
                builder.setMessage("once you start the challenge you'll have 24 hours to invite more people")
                val group = second as ChallengeGroup
                builder.setPositiveButton("start", StartChallengeListener(group))
                builder.setNeutralButton("cancel", CancelListener())
                builder.create().show()
            }
            24 -> {
                val groupId = (first as ChallengeGroup).id
                // The leave request carries the group id and a null second field, and its outcome
                // goes to the two shared callbacks.
                ServerManager.handleResponse(
                    ServerManager.routes.leaveGroup(LeaveGroupParamsBody(groupId, null)),
                    ChallengeCallbacks.leaveGroupSuccess,
                    ChallengeCallbacks.leaveGroupFailure
                )
                (second as n0.h1_2<Any?>).value = false
            }
            // Kind 25 passes the challenge id to the callback, and that id may be null.
            25 -> (first as (String?) -> Unit).invoke((second as Challenge).id)
            26 -> {
                val viewModel = first as OnboardingViewModel
                val name = (second as HDYHOption).name
                val properties = JSONObject()
                properties.put("hdyh", name)
                MixpanelManager.track("onboardingSelectHDYH", properties)
                // The option is looked up by name in the current UI state. A name with no match,
                // or an option with no drilldownPrompt, skips the drilldown and goes straight to
                // permissions.
                val option = viewModel.uiState.value.hdyhOptions.firstOrNull { it.name == name }
                if (option != null && option.drilldownPrompt != null) {
                    // A null drilldown list is stored as an empty list, so the drilldown screen
                    // always gets a list.
                    viewModel._uiState.update { state ->
                        state.copy(
                            drilldownPrompt = option.drilldownPrompt,
                            drilldownOptions = option.drilldown ?: emptyList(),
                            selectedHdyh = name
                        )
                    }
                } else {
                    viewModel._uiState.update { state ->
                        state.copy(step = OnboardingStep.PERMISSIONS, selectedHdyh = name)
                    }
                    // This is called after the update, so it sees the step already set to
                    // PERMISSIONS.
                    viewModel.onStepChanged()
                }
            }
            27 -> {
                MixpanelManager.trackEvent("callAFounderClicked")
                val intent = Intent("android.intent.action.DIAL")
                // A null state value is concatenated as the text null, which gives the number
                // tel:null.
                intent.data = Uri.parse("tel:" + ((second as n0.h1_2<*>).value as String?))
                (first as b.m_2).a(intent)
            }
            else -> {
                val context = first as Context
                // For the package com.example.app the link ends in id=com.example.app.
                val link = b2.f_2("https://play.google.com/store/apps/details?id=" + context.packageName, null, 6)
                ((second as v1.o1_2) as v1.l_2).a(link)
                // The toast is shown after the link is handed to the clipboard object in second.
                Toast.makeText(context, "share link copied!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Both branches return true.
     */
    fun runBooleanAction(): Boolean {
        return when (kind) {
            4 -> {
                val onImeAction = (first as d0.i2_2).u
                val imeAction = (second as i2.p_2).e
                // The IME action from second is wrapped in i2.o_2 and passed to the callback taken
                // from first.
                onImeAction.invoke(i2.o_2(imeAction))
                true
            }
            else -> {
                val sheetState = first as z2_2
                // The coroutine is launched in the scope from second only when sheetState.c.b
                // returns true for PartiallyExpanded; otherwise nothing happens.
                if (sheetState.c.b.invoke(a3_2.PartiallyExpanded) as Boolean) {
                    sb.i_2.r0(second as kc.d0_2, null, 0, l0.m1_2(sheetState, null), 3)
                }
                true
            }
        }
    }
}
