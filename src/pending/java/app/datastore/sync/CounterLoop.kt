package app.datastore.sync

import kotlinx.coroutines.ensureActive

// Handles queued messages until the pending counter drops to zero.
suspend fun CounterLoop(state: LoopState) {
    // The caller must have raised the counter before starting, otherwise decrementing would pass
    // zero and never stop.
    check(state.counter.count.get() > 0)
    do {
        // Cancellation is checked before each receive, so a cancelled scope stops after finishing
        // the current message.
        state.scope.coroutineContext.ensureActive()
        state.action(state.channel.receive())
    } while (state.counter.count.decrementAndGet() != 0)
}
