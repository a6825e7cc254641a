package app.datastore.sync

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The store's preferences read as one typed value per change; kind picks the value (see PreferenceLoader).
 */
class SyncStore<T>(private val source: Flow<Preferences>, private val kind: Int) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect wraps the collector again and collects the source again, so every collector
        // gets its own stream.
        source.collect(PreferenceLoader(collector as FlowCollector<Any?>, kind))
    }
}
