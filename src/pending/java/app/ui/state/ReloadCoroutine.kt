package app.ui.state

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReloadCoroutine(
    val store: p1.a0_2,
    val source: d0.q1_2,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The reload body gets source and a null continuation.
        // It is then handed to the shared helper with store.
        kotlin.jvm.internal.k_2.m(store, d0.n1_2(source, null))
    }
}
