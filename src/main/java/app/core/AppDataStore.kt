/*
 * Declares the single preferences DataStore, stored under the name "appDataStore", attached to any
 * Context.
 */
package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(name = "appDataStore")
