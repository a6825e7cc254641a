/*
 * A one-argument lambda whose constructor fixes kind: the first constructor sets kind 0 and the
 * second sets kind 2, and every kind other than 0 runs the second body.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

// Pointer-input and disposable-effect lambdas; [kind] selects which body runs.
class TapHandler : Lambda<Any?>, Function1<Any?, Any?> {
  @JvmField val kind: Int

  @JvmField val source: Any?

  @JvmField val sink: Any?

  @JvmField val reversed: Boolean

  constructor(tracker: Any?, channel: mc.e_2, reversed: Boolean) : super(1) {
    this.kind = 0
    this.source = tracker
    this.sink = channel
    this.reversed = reversed
  }

  constructor(entry: t4.i_2, list: List<*>, reversed: Boolean) : super(1) {
    this.kind = 2
    this.source = entry
    this.reversed = reversed
    this.sink = list
  }

  override fun invoke(value: Any?): Any? {
    when (this.kind) {
      0 -> {
        val c = value as p1.v_2
        q1.e_2.a(source as q1.d_2, c)
        // When P(c) is false, c.a() runs, then J0's value is passed through e1.d_2.h(-1f, …) only
        // if reversed, and the result is wrapped in a0_2 and passed to sink's n.
        if (!sb.h_2.P(c)) {
          var l = sb.h_2.J0(c, false)
          c.a()
          sink as mc.v_2
          if (reversed) l = e1.d_2.h(-1f, l)
          sink.n(a0_2(l))
        }

      }

      else -> {
        val list = sink as List<*>
        val entry = source as t4.i_2
        val l = u4.l_2(entry, list, reversed)
        entry.r.a(l)
        return s.q0_2(8, entry, l)
      }
    }
    return Unit
  }
}
