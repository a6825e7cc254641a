/*
 * Coroutine body that forwards the stored Uri to h0 on b.a.
 */
package w4

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

class c_2(val b: d_2, val c: Uri) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        b.a.h0(c)
    }
}
