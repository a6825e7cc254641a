/*
 * Appends one alarm to the JSON list stored under the session alarm key. It reads the stored list,
 * adds the alarm, and writes the whole list back.
 */
package app.core

import androidx.datastore.preferences.core.edit
import com.eldevo.app.data.SessionAlarm
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.core.AppMonitorManager.sessionAlarmsKey

suspend fun addSessionAlarm(alarm: SessionAlarm) {
  val alarmMutex = DataStoreManager.getMutex(sessionAlarmsKey)
  // This function and cleanUpSessionAlarms both hold the mutex for this key around their read and
  // their write, so neither runs between the other's two steps.
  alarmMutex.withLock {
    var preferences = DataStoreManager.dataStore.data.first()

    var currentAlarms = mutableListOf<SessionAlarm>()
    // If nothing is stored under the key yet, the list starts empty.
    preferences[sessionAlarmsKey]?.let {
      currentAlarms =
        Json.decodeFromString<List<SessionAlarm>>(
          ListSerializer(SessionAlarm.serializer()),
          it,
        ).toMutableList()
    }

    currentAlarms.add(alarm)
    val updatedAlarmsString = Json.encodeToString(ListSerializer(SessionAlarm.serializer()), currentAlarms)
    DataStoreManager.dataStore.edit { preferences -> preferences[sessionAlarmsKey] = updatedAlarmsString }
  }
}
