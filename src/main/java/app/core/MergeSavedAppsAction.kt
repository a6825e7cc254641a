/*
 * Merges a batch of saved apps into the JSON list under savedAppsKey. Under that key's mutex it
 * reads the stored list, keeps only the stored entries whose id is absent from the batch, and
 * writes the batch followed by those entries.
 */
package app.core

import android.util.Log
import androidx.datastore.preferences.core.edit
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.SavedApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.core.AppMonitorManager.savedAppsKey

class MergeSavedAppsAction(private val newApps: List<SavedApp>) {
    suspend operator fun invoke() {
        val mutex = DataStoreManager.getMutex(savedAppsKey)

        mutex.withLock {
            val dataStore = DataStoreManager.dataStore
            val currentPreferences = dataStore.data.first()
            val currentStr = currentPreferences[savedAppsKey]
            val current =
                currentStr?.let { Json.decodeFromString(ListSerializer(SavedApp.serializer()), it) }
                    ?: listOf()

            // For example, stored [A(old), B] and new [A(new), C] give others [B], so [A(new), C,
            // B] is written. Duplicate ids inside newApps are kept as given.
            val others = current.filter { o -> newApps.indexOfFirst { n -> o.id == n.id } == -1 }

            if (BuildConfig.LOG_ENABLED) {
                Log.d("DataStoreManager", "$others$newApps")
            }

            // New apps come first, followed by the stored ones they don't replace
            val newStr =
                Json.encodeToString(ListSerializer(SavedApp.serializer()), newApps + others)

            val message = "mergeSavedApps $newStr"
            if (BuildConfig.LOG_ENABLED) {
                Log.d("DataStoreManager", message)
            }

            dataStore.edit { preferences ->
                preferences[savedAppsKey] = newStr
            }
        }
    }
}
