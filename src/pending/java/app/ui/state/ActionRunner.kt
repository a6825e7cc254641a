package app.ui.state

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window

/**
 * One function object for several callbacks; kind picks the branch, and subject and callback are
 * cast to types that depend on it.
 */
class ActionRunner(
    val kind: Int,
    val subject: Any?,
    val callback: Any?,
    val flag: Boolean,
) : Function0<Any> {

    /**
     * Builds a kind 1 runner: the store goes in subject and the key in callback.
     */
    constructor(flag: Boolean, store: e5.d_2, key: String) : this(1, store, key, flag)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fieldState = subject as d0.i2_2
                val requester = callback as d1.k_2
                val mayShow = !flag
                // If b() is false, the requester's a() runs instead of the keyboard path, whatever
                // flag is.
                if (!fieldState.b()) {
                    requester.a()
                } else if (mayShow) {
                    val controller: v1.s2_2? = fieldState.c
                    if (controller != null) {
                        val inputService = (controller as v1.t1_2).a
                        // Only forward the command while an input session is active.
                        if (inputService.b.get() != null) {
                            (inputService.a as i2.e0_2).a(i2.c0_2.ShowKeyboard)
                        }
                    }
                }
                // Kind 0 always returns true; every other kind returns Unit.
                return true
            }
            1 -> {
                // For kind 1, flag only gates whether the key is passed to the store.
                if (flag) {
                    val store = subject as e5.d_2
                    val key = callback as String
                    store.a.b(key)
                }
            }
            2 -> {
                (subject as t4.l_2).d(callback as t4.i_2)
            }
            else -> {
                val view = subject as View
                val context: Context = view.getContext()
                val window: Window = (context as Activity).getWindow()
                // The cast to Activity throws if the view's context is not an Activity itself.
                window.setStatusBarColor(androidx.compose.ui.graphics.a_2.w((callback as l0.c0_2).c()))
                (g.l0_2(window, view).b as ha.e_2).O(flag)
            }
        }
        return Unit
    }
}
