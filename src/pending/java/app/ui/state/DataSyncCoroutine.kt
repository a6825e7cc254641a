package app.ui.state

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DataSyncCoroutine(
    val scope: p1.a0_2,
    val store: d0.q1_2,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Mode 0 handler: each value is read as e1.d_2 and its a is passed to store.c.
        val offsetHandler = SubscriptionHandler(store, 0)
        val primaryCallback = d0.m1_2(store, 0)
        val secondaryCallback = d0.m1_2(store, 1)
        val storeCallback = r.f_2(store, 4)
        // The callbacks go in the order offsetHandler, storeCallback, secondary, primary, followed by
        // a null continuation.
        kotlin.jvm.internal.k_2.m(scope, u.h0(offsetHandler, storeCallback, secondaryCallback, primaryCallback, null))
    }
}
