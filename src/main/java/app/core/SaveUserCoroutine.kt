/*
 * Serializes the user to JSON and stores it under the user key, replacing any earlier value.
 */
package app.core

import android.util.Log
import androidx.datastore.preferences.core.edit
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.User
import kotlinx.serialization.json.Json
import app.core.AppMonitorManager.userKey

suspend fun saveUser(user: User) {
  val userString = Json.encodeToString(User.serializer(), user)
  // When logging is enabled, the full serialized user goes to the debug log.
  if (BuildConfig.LOG_ENABLED) Log.d("DataStoreManager", "saveUser ${userString}")
  DataStoreManager.dataStore.edit { preferences ->
    preferences[userKey] = userString
  }
}
