/*
 * One two-argument lambda class whose kind picks the body: invoke sends kinds 1 and 12 to
 * applyOffsets and kinds 3 and 5 to measureContent, runs kinds 0 and 10 inline, and passes every
 * other kind to the composer overload. Every branch of that overload first checks (changed and
 * 0xB) == 2 together with the composer's C(). captured and scope are cast to whatever each body
 * expects, so a kind paired with the wrong arguments fails at a cast.
 */
package app.ui2

import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.SavedApp
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import l0.a5_2
import l0.t3_2
import n0.o3_2
import theme.AppColors

// Several merged composable, measure and pointer lambdas; [kind] selects which body runs.
class UiLambda(@JvmField val kind: Int, @JvmField val captured: Any?, @JvmField val scope: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // Only kinds 3 and 5 return a value of their own; every other branch ends by returning Unit.
    when (kind) {
      0 -> {
        val c = p1 as p1.v_2
        // The a field of the e1.d_2 argument is stored in the LongRef held in scope, where it
        // outlives this call.
        val delta = (p2 as e1.d_2).a
        q1.e_2.a(captured as q1.d_2, c)
        c.a()
        (scope as Ref.LongRef).element = delta

      }

      1 -> applyOffsets((p1 as Number).toFloat(), (p2 as Number).toFloat())

      2 -> invoke(p1 as n0.n_2, (p2 as Number).toInt())

      3 -> return measureContent(p1 as s1.k1_2, (p2 as o2.a_2).a)

      4 -> invoke(p1 as n0.n_2, (p2 as Number).toInt())

      5 -> return measureContent(p1 as s1.k1_2, (p2 as o2.a_2).a)

      6, 7, 8, 9 -> invoke(p1 as n0.n_2, (p2 as Number).toInt())

      10 -> {
        val target = p1 as l0.a3_2
        val floatValue = (p2 as Number).toFloat()
        sb.i_2.r0(captured as kc.d0_2, null, 0, l0.r1_2(scope as l0.z2_2, target, floatValue, null), 3)
      }

      11 -> invoke(p1 as n0.n_2, (p2 as Number).toInt())

      12 -> applyOffsets((p1 as Number).toFloat(), (p2 as Number).toFloat())

      else -> invoke(p1 as n0.n_2, (p2 as Number).toInt())
    }
    return Unit
  }

  fun invoke(composer: n0.n_2, changed: Int) {
    when (this.kind) {
      2 -> {
        // E.g. changed 2 or 6 masks to 2, while 3 or 10 do not; when the mask is 2 and C() is
        // true, only Q() runs and the body is skipped.
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val box = this.captured as Function3<Any?, Any?, Any?, Any?>
          val scope = this.scope as androidx.compose.foundation.layout.c_2
          box.invoke(scope, composer, 0)
        }

      }

      4 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val node = this.captured as z.q_2
          val provider = node.b.invoke() as z.s_2
          val state = this.scope as z.p_2
          // state.c is a cached index that is kept only if it is below count and provider.a at
          // that index equals state.a; e.g. c = 3 with count 2 forces a search.
          var idx = state.c
          val count = provider.c()
          val key = state.a
          if (!(idx < count && provider.a(idx) == key)) {
            idx = provider.b(key)
            // A failed search returns -1 and leaves the old state.c unchanged.
            if (idx != -1) state.c = idx
          }
          val found = idx != -1
          val composerImpl = composer as n0.r_2
          // X before and x after enclose both outcomes: found leads to lb.b_2.V, and otherwise q
          // gets h's result.
          composerImpl.X(found)
          val sentinel = composerImpl.h(found)
          if (found) {
            val factory = node.a
            lb.b_2.V(provider, factory, idx, state.a, composerImpl, 0)
          } else composerImpl.q(sentinel)
          composerImpl.x()
          n0.t_2.a(key, p.w_2(state, 16), composerImpl)
        }

      }

      6 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val s = this.captured as z.p0_2
          // s.b is filled from the composer before content runs, so content sees the new value
          // when it is invoked with s and changed 8.
          s.b.setValue(z5.f_2.i0(composer))
          val content = this.scope as Function3<Any?, Any?, Any?, Any?>
          content.invoke(s, composer, 8)
        }

      }

      7 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val requested = this.captured as Function2<Any?, Any?, Any?>?
          val composerImpl = composer as n0.r_2
          // Each branch opens with its own V key and closes with u(false); with no requested
          // content, d0.e_2.b draws from scope instead.
          if (requested == null) {
            composerImpl.V(1275643845)
            d0.e_2.b(this.scope as z0.p_2, composerImpl, 0)
            composerImpl.u(false)
          } else {
            composerImpl.V(1275643915)
            requested.invoke(composerImpl, 0)
            composerImpl.u(false)
          }
        }

      }

      8 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val fill = androidx.compose.foundation.layout.d_2.c(z0.m_2.c, 1.0f)
          val padding = this.captured as w.m1_2
          w.p1_2.a
          val modifier = z1.k_2.a(androidx.compose.foundation.layout.d_2.a(sb.h_2.U(fill, r.e_2(padding, 3)),
            Float.NaN, g0.i_2.b), false, b0.a_2.a)
          val arrangement = w.m_2.f
          val content = this.scope as Function3<Any?, Any?, Any?, Any?>
          val composerImpl = composer as n0.r_2
          composerImpl.V(693286680)
          val measurePolicy = w.d1_2.a(arrangement, z0.a_2.s, composerImpl)
          composerImpl.V(-1323940314)
          val compoundKey = composerImpl.P
          val localMap = composerImpl.p()
          val factory = u1.k_2.b
          val skippable = androidx.compose.ui.layout.a_2.j(modifier)
          // If composerImpl.a is not an n0.e_2, r5.i0.G0 runs and a NullPointerException is
          // thrown, so nothing below is reached.
          if (composerImpl.a !is n0.e_2) {
            r5.i0.G0()
            throw NullPointerException()
          }
          composerImpl.Y()
          if (composerImpl.O) composerImpl.o(factory) else composerImpl.k0()
          sb.h_2.T0(composerImpl, measurePolicy, u1.k_2.f)
          sb.h_2.T0(composerImpl, localMap, u1.k_2.e)
          val setKey = u1.k_2.i
          // The key setter runs only when O is true or L() differs from the P value read before
          // Y(); e.g. P = 7 and L() = 7 with O false skips it.
          if (composerImpl.O || composerImpl.L() != compoundKey) {
            q5.c0_2.q(compoundKey, composerImpl, compoundKey, setKey)
          }
          q5.c0_2.t(composerImpl, skippable, composerImpl, 0, 2058660585)
          content.invoke(w.f1_2.a, composerImpl, 6)
          q5.c0_2.u(composerImpl, false, true, false, false)
        }

      }

      9 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val h = this.captured as Function3<Any?, Any?, Any?, Any?>
          val s = this.scope as o3_2
          g0.i_2.a
          // Any Number is accepted and converted to Float, e.g. an Int 3 becomes 3.0f, before it
          // reaches h.
          val count = (s.getValue() as Number).toFloat()
          h.invoke(count, composer, 0)
        }

      }

      11 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val base = z1.k_2.a(z0.m_2.c, false, l0.y1_2.a)
          val padding = this.captured as w.m1_2
          w.p1_2.a
          val modifier = sb.h_2.U(sb.h_2.U(base, r.e_2(padding, 3)), w.q0_2(8))
          val content = this.scope as o3_2
          val composerImpl = composer as n0.r_2
          composerImpl.V(733328855)
          val measurePolicy = w.s_2.c(z0.a_2.a, false, composerImpl)
          composerImpl.V(-1323940314)
          // Unlike kinds 8 and 15, kind 11 reads three values through m, sets x to false, and
          // stores density and direction with T0 under keys d and g.
          val density = composerImpl.m(v1.r1_2.e) as o2.b_2
          val direction = composerImpl.m(v1.r1_2.k) as o2.l_2
          val viewConfiguration = composerImpl.m(v1.r1_2.p) as v1.x2_2
          val factory = u1.k_2.b
          val skippable = androidx.compose.ui.layout.a_2.i(modifier)
          if (composerImpl.a !is n0.e_2) {
            r5.i0.G0()
            throw NullPointerException()
          }
          composerImpl.Y()
          if (composerImpl.O) composerImpl.o(factory) else composerImpl.k0()
          composerImpl.x = false
          sb.h_2.T0(composerImpl, measurePolicy, u1.k_2.f)
          sb.h_2.T0(composerImpl, density, u1.k_2.d)
          sb.h_2.T0(composerImpl, direction, u1.k_2.g)
          skippable.invoke(q5.c0_2.o(composerImpl, viewConfiguration, u1.k_2.h, composerImpl), composerImpl, 0)
          composerImpl.V(2058660585)
          (content.getValue() as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
          composerImpl.u(false)
          composerImpl.u(true)
          composerImpl.u(false)
          composerImpl.u(false)
        }

      }

      13 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          if (this.captured != null) throw ClassCastException()
          throw NullPointerException()
        }
      }

      14 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val ui2 = this.captured as s1.z_2
          // The Boolean read from ui2.f drives the same X, h and x bracket as kind 4: content runs
          // only when it is true, and otherwise q gets h's result.
          val s = ui2.f.getValue() as Boolean
          val content = this.scope as Function2<Any?, Any?, Any?>
          val composerImpl = composer as n0.r_2
          composerImpl.X(s)
          val sentinel = composerImpl.h(s)
          if (s) {
            content.invoke(composerImpl, 0)
          } else composerImpl.q(sentinel)
          composerImpl.x()
        }

      }

      15 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val base = z1.k_2.a(z0.m_2.c, false, q2.b_2.e)
          val popup = this.captured as q2.s_2
          val positionSource = q2.i_2(popup, 1)
          val modifier = androidx.compose.ui.draw.a_2.a(base.f(s1.v0_2(positionSource)),
            if (popup.getCanCalculatePosition()) 1.0f else 0.0f)
          val content = sb.h_2.T(composer, 606497925, q2.c_2(this.scope as o3_2, 2))
          val composerImpl = composer as n0.r_2
          composerImpl.V(1406149896)
          val measurePolicy = q2.e_2.c
          composerImpl.V(-1323940314)
          val compoundKey = composerImpl.P
          val localMap = composerImpl.p()
          val factory = u1.k_2.b
          val skippable = androidx.compose.ui.layout.a_2.j(modifier)
          if (composerImpl.a !is n0.e_2) {
            r5.i0.G0()
            throw NullPointerException()
          }
          composerImpl.Y()
          if (composerImpl.O) composerImpl.o(factory) else composerImpl.k0()
          sb.h_2.T0(composerImpl, measurePolicy, u1.k_2.f)
          sb.h_2.T0(composerImpl, localMap, u1.k_2.e)
          val setKey = u1.k_2.i
          if (composerImpl.O || composerImpl.L() != compoundKey) {
            q5.c0_2.q(compoundKey, composerImpl, compoundKey, setKey)
          }
          q5.c0_2.t(composerImpl, skippable, composerImpl, 0, 2058660585)
          content.invoke(composerImpl, 6)
          composerImpl.u(false)
          composerImpl.u(true)
          composerImpl.u(false)
          composerImpl.u(false)
        }

      }

      16 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val broker = this.captured as u4.m_2
          val entry = this.scope as t4.i_2
          // Kinds 16 and 17 forward to functions stored on objects: broker.u gets entry with
          // changed 8, and destination.t gets contentScope and entry with 72.
          broker.u.invoke(entry, composer, 8)
        }

      }

      17 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val entry = this.captured as t4.i_2
          val destination = entry.b as u4.h_2
          val contentScope = this.scope as r.n_2
          destination.t.invoke(contentScope, entry, composer, 72)
        }

      }

      18 -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val controller = this.captured as t4.z_2
          val currentEntry = controller.f()
          // A null currentEntry makes the safe call yield null, which differs from "onboarding",
          // so the surface is still drawn; only an entry whose r equals "onboarding" draws
          // nothing.
          if (currentEntry?.r != "onboarding") {
            val mod = androidx.compose.foundation.a_2.f(z0.m_2.c, AppColors.background, f1.l0_2.a)
            val content = sb.h_2.T(composer, -37081292, t.m1_2(4, this.scope as String, controller))
            g0.i_2.a(mod, 0L, 0L, 0.0f, content, composer, 24582, 14)
          }
        }

      }

      else -> {
        if ((changed and 0xB) == 2 && (composer as n0.r_2).C()) { (composer as n0.r_2).Q() } else {
          val setting = this.captured as InterventionSetting
          // Maps five InterventionSetting values to labels, e.g. BREATHE_SCREEN_10 gives "10s";
          // any other setting throws NoWhenBranchMatchedException.
          val label: String = when (setting) { InterventionSetting.BREATHE_SCREEN_5 -> "5s"
            InterventionSetting.BREATHE_SCREEN_10 -> "10s"
            InterventionSetting.BREATHE_SCREEN_15 -> "15s"
            InterventionSetting.BREATHE_SCREEN_20 -> "20s"
            InterventionSetting.BREATHE_SCREEN_30 -> "30s"
            else -> throw NoWhenBranchMatchedException()
          }
          // The label uses selectedText only when the SavedApp in scope has this same setting, and
          // unselectedText otherwise.
          val color = if ((this.scope as SavedApp).interventionSetting == setting) AppColors.selectedText else AppColors.unselectedText
          a5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, b2.e0_2(color, 0L, null, null, null, 0L, 0, 0L, 16777214), composer, 0, 0, 65534)
        }

      }
    }
  }

  fun measureContent(receiver: s1.k1_2, constraints: Long): s1.m0_2 {
    when (this.kind) {
      3 -> {
        // Kind 3: the layout scope built from receiver and constraints becomes the scope of a new
        // kind-2 UiLambda, which later calls this.scope's content with it.
        val scope = androidx.compose.foundation.layout.c_2(receiver, constraints)
        val header = UiLambda(2, this.scope as Function3<Any?, Any?, Any?, Any?>, scope)
        // receiver.N turns the wrapped header into a measurable, and captured's c receives it with
        // the same receiver and constraints to produce the result.
        val measurable = receiver.N(Unit, v0.b_2(-1945019079, header, true))
        return (this.captured as s1.l0_2).c(receiver, measurable, constraints)
      }

      else -> { val other = this.captured as z.q_2
        // Kind 5: receiver is wrapped with captured into a z.y_2, and scope's function gets it
        // along with constraints rewrapped as o2.a_2.
        val source = z.y_2(other, receiver)
        return (this.scope as Function2<Any?, Any?, Any?>).invoke(source, o2.a_2(constraints)) as s1.m0_2 }
    }
  }

  fun applyOffsets(dx: Float, dy: Float) {
    when (this.kind) {
      1 -> {
        val ref = this.captured as Ref.FloatRef
        // Only the part of dx not yet in ref goes to scope's a, and a's return is added back; e.g.
        // ref 2 and dx 5 pass 3, and if a returns 3, ref becomes 5.
        ref.element += (this.scope as r1_2).a(dx - ref.element)
      }

      else -> { val control = this.captured as t3_2
        // Kind 12 writes dx to control.i and to the FloatRef in scope before dy reaches control.j;
        // dy is not stored in scope.
        control.i.setValue(dx)
        (this.scope as Ref.FloatRef).element = dx
        control.j.setValue(dy) }
    }
  }
}
