package app.core

import androidx.datastore.preferences.core.edit
import app.core.AppMonitorManager.lastErrorReportKey

/**
 * Overwrites any earlier value under lastErrorReportKey in one atomic DataStore edit.
 */
suspend fun saveLastErrorReport(value: Long) {
  // No getMutex lock is taken here, because this only sets a value and does not read it first.
  DataStoreManager.dataStore.edit { preferences ->
    preferences[lastErrorReportKey] = value
  }
}
