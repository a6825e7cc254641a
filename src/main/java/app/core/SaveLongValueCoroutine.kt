package app.core

import androidx.datastore.preferences.core.edit
import app.core.AppMonitorManager.lastErrorReportKey as longValueKey

/**
 * Overwrites any earlier value under longValueKey in one atomic DataStore edit.
 */
suspend fun saveLongValue(value: Long) {
  DataStoreManager.dataStore.edit { preferences ->
    preferences[longValueKey] = value
  }
}
