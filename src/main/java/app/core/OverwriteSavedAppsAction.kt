/*
 * Replaces the whole saved-app list under savedAppsKey with the given apps, encoded as JSON,
 * without reading what was stored before.
 */
package app.core

import android.util.Log
import androidx.datastore.preferences.core.edit
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.SavedApp
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.core.AppMonitorManager.savedAppsKey

class OverwriteSavedAppsAction(private val apps: List<SavedApp>) {
    suspend operator fun invoke() {
        val str =
            Json.encodeToString(ListSerializer(SavedApp.serializer()), apps)

        val message = "overwriteSavedApps $str"
        if (BuildConfig.LOG_ENABLED) {
            Log.d("DataStoreManager", message)
        }

        // The written value depends only on apps, so whatever was stored is discarded, and an
        // empty list stores "[]".
        DataStoreManager.dataStore.edit { preferences ->
            preferences[savedAppsKey] = str
        }
    }
}
