/*
 * Coroutine body that builds d0.k1_2 from store, scope and a null continuation, then hands it to
 * lb.b_2.t0.
 */
package app.ui.state

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StateFlowCollector(
    val store: p1.a0_2,
    val scope: d0.q1_2,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        lb.b_2.t0(d0.k1_2(store, scope, null))
    }
}
