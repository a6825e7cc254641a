/*
 * Coroutine body that forwards the stored Uri and InputEvent to g0 on b.a.
 */
package w4

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

class b_2(
    val b: d_2,
    val c: Uri,
    val d: InputEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        b.a.g0(c, d)
    }
}
