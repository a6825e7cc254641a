/*
 * Serializes one goal to JSON and stores it under the local goal key, replacing any earlier value.
 */
package app.core

import androidx.datastore.preferences.core.edit
import com.eldevo.app.data.LocalGoal
import kotlinx.serialization.json.Json
import app.core.AppMonitorManager.localGoalKey

suspend fun saveLocalGoal(goal: LocalGoal) {
  val goalString = Json.encodeToString(LocalGoal.serializer(), goal)
  DataStoreManager.dataStore.edit { preferences ->
    preferences[localGoalKey] = goalString
  }
}
