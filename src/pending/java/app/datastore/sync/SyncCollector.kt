/*
 * Emits the current stored value once, then each later value from the store's version flow,
 * unwrapped through PreferenceLoader kind 0.
 */
package app.datastore.sync

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

suspend fun SyncCollector(collector: FlowCollector<Any?>, repository: SyncRepository) {
    val readResult = withContext(repository.scope.coroutineContext) {
        loadPreferences(repository, false)
    }
    when (readResult) {
        is ReadSuccess -> {
            collector.emit(readResult.value)
        }
        is ReadInvalid -> {
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        is ReadFailure -> {
            throw readResult.error
        }
        is ReadEmpty -> {
            // An empty store ends collection here without subscribing to versionFlow.
            return
        }
    }
    // takeWhile ends the flow at the first ReadEmpty, and dropWhile skips leading results equal to
    // the one already emitted, so that value is not sent twice.
    repository.store.versionFlow
        .takeWhile { it !is ReadEmpty }
        .dropWhile { it == readResult }
        .collect(PreferenceLoader(collector, 0))
}
