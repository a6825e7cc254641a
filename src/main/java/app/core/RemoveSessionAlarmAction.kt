/*
 * Removes the stored session alarms that carry a given session id. It reads the JSON list, filters
 * it and writes it back, all while holding the per-key mutex from DataStoreManager.
 */
package app.core

import androidx.datastore.preferences.core.edit
import app.core.AppMonitorManager.sessionAlarmsKey
import com.eldevo.app.data.SessionAlarm
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Drops the alarm of an ended session from the stored list, under the lock that addSessionAlarm uses.
 */
class RemoveSessionAlarmAction(private val sessionId: String) {
    suspend operator fun invoke() {
        DataStoreManager.getMutex(sessionAlarmsKey).withLock {
            // When no list is stored there is nothing to remove, and the method returns without
            // writing.
            val current = DataStoreManager.dataStore.data.first()[sessionAlarmsKey] ?: return
            val alarms = Json.decodeFromString(ListSerializer(SessionAlarm.serializer()), current)
            // Every alarm with that id is dropped; an id that matches none rewrites the list
            // unchanged.
            val remaining = alarms.filterNot { it.sessionId == sessionId }
            val remainingString = Json.encodeToString(ListSerializer(SessionAlarm.serializer()), remaining)
            DataStoreManager.dataStore.edit { preferences -> preferences[sessionAlarmsKey] = remainingString }
        }
    }
}
