/*
 * Removes every stored preference in one edit.
 */
package app.core

import androidx.datastore.preferences.core.edit

suspend fun clearAllData() {
  DataStoreManager.dataStore.edit { preferences ->
    preferences.clear()
  }
}
