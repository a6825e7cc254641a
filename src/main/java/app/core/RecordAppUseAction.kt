/*
 * Counts how many times one app has been used today, in a JSON map from app id to AppUsesForDay
 * under appUsesTodayKey. Under that key's mutex it reads and decodes the map, bumps or resets this
 * app's entry, and writes the whole map back.
 */
package app.core

import androidx.datastore.preferences.core.edit
import app.util.todayEpochDay
import com.eldevo.app.data.AppUsesForDay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.core.AppMonitorManager.appUsesTodayKey

class RecordAppUseAction(private val appId: String) {
    suspend operator fun invoke() {
        val mutex = DataStoreManager.getMutex(appUsesTodayKey)

        mutex.withLock {
            val dataStore = DataStoreManager.dataStore
            val currentPreferences = dataStore.data.first()
            val currentAppUsesForDayStr = currentPreferences[appUsesTodayKey]
            val currentAppUsesForDay = currentAppUsesForDayStr?.let {
                Json.decodeFromString(MapSerializer(String.serializer(), AppUsesForDay.serializer()), it)
            } ?: mapOf()

            val newAppUsesForDay = currentAppUsesForDay.toMutableMap()

            val today = todayEpochDay()
            val todayAppUses = newAppUsesForDay[appId]

            // The count grows only while the stored day equals today. For example, if {x: uses 3,
            // day 100} is read on day 100, it becomes 4; on day 101 it restarts at 1 with day 101.
            // A missing entry also starts at 1. Entries for other apps keep their old days until
            // they are next recorded.
            if (todayAppUses != null && today == todayAppUses.epochDay) {
                newAppUsesForDay[appId] = AppUsesForDay(todayAppUses.uses + 1, today)
            } else {
                newAppUsesForDay[appId] = AppUsesForDay(1, today)
            }

            val newAppUsesForDayStr = Json.encodeToString(MapSerializer(String.serializer(), AppUsesForDay.serializer()), newAppUsesForDay)

            dataStore.edit { preferences ->
                preferences[appUsesTodayKey] = newAppUsesForDayStr
            }
        }
    }
}
