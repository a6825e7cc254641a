/*
 * Removes expired alarms from the stored JSON list while holding the same key mutex as
 * addSessionAlarm. The value is written back only if an alarm was actually removed.
 */
package app.core

import android.util.Log
import androidx.datastore.preferences.core.edit
import com.eldevo.app.BuildConfig
import app.util.timeFromNow
import com.eldevo.app.data.SessionAlarm
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.core.AppMonitorManager.sessionAlarmsKey

suspend fun cleanUpSessionAlarms() {
  val alarmMutex = DataStoreManager.getMutex(sessionAlarmsKey)
  alarmMutex.withLock {
    var preferences = DataStoreManager.dataStore.data.first()

    var currentAlarms = mutableListOf<SessionAlarm>()
    preferences[sessionAlarmsKey]?.let {
      currentAlarms =
        Json.decodeFromString<List<SessionAlarm>>(
          ListSerializer(SessionAlarm.serializer()),
          it,
        ).toMutableList()
    }

    // The before and after counts are logged only when LOG_ENABLED is set.
    if (BuildConfig.LOG_ENABLED) {
      Log.d("DataStoreManager", "cleanUpSessionAlarms ${currentAlarms.size} before")
    }
    // An alarm expires once expiresAt is earlier than timeFromNow(0); an alarm whose expiresAt
    // equals that value is kept. removeIf returns true if it dropped anything.
    val removed = currentAlarms.removeIf { it.expiresAt < timeFromNow(0) }
    if (BuildConfig.LOG_ENABLED) {
      Log.d("DataStoreManager", "cleanUpSessionAlarms ${currentAlarms.size} after")
    }

    // When nothing expired, the DataStore is not edited at all.
    if (removed) {
      val updatedAlarmsString = Json.encodeToString(ListSerializer(SessionAlarm.serializer()), currentAlarms)
      DataStoreManager.dataStore.edit { preferences -> preferences[sessionAlarmsKey] = updatedAlarmsString }
    }
  }
}
