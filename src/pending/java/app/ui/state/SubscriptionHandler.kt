/*
 * Mode 0 forwards the value's field a to store.c, while other modes give store.e sb.h_2.J0(items,
 * false) and then call items.a().
 */
package app.ui.state

class SubscriptionHandler(val store: d0.q1_2, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> store.c((value as e1.d_2).a)
            else -> {
                val items = value as p1.v_2
                store.e(sb.h_2.J0(items, false))
                items.a()
            }
        }
    }
}
