/*
 * Maps a NavBackStackEntry to its id through the shared INSTANCE; any other argument fails the
 * cast.
 */
package app.ui.lazylists

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavBackStackEntry

class FieldSelectorLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    override fun invoke(
        obj: Any?,
    ): Any? = run {
        obj as NavBackStackEntry
        obj.id
    }

    companion object {
        @JvmField
        val INSTANCE = FieldSelectorLambda(1)
    }
}
