/*
 * Removes one saved app by id from the JSON list kept under savedAppsKey. It locks the mutex
 * DataStoreManager returns for that key, reads the current preferences once, decodes and filters
 * the list, and writes the re-encoded result back before releasing the lock.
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

class DeleteSavedAppAction(private val appId: String) {
    suspend operator fun invoke() {
        val mutex = DataStoreManager.getMutex(savedAppsKey)

        // The read, filter and write all happen under one lock, so another caller using this mutex
        // cannot write between the read and this write.
        mutex.withLock {
            val dataStore = DataStoreManager.dataStore
            val currentPreferences = dataStore.data.first()
            val currentStr = currentPreferences[savedAppsKey]
            // A missing key decodes as an empty list, so deleting from nothing stores "[]".
            val current =
                currentStr?.let { Json.decodeFromString(ListSerializer(SavedApp.serializer()), it) }
                    ?: listOf()

            // Drops every entry with this id, including duplicates; if none matches, the same list
            // is written back.
            val new = current.filterNot { it.id == appId }

            val newStr = Json.encodeToString(ListSerializer(SavedApp.serializer()), new)

            val message = "deleteSavedApp $newStr"
            if (BuildConfig.LOG_ENABLED) {
                Log.d("DataStoreManager", message)
            }

            dataStore.edit { preferences ->
                preferences[savedAppsKey] = newStr
            }
        }
    }
}
