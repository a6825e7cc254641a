/*
 * Inserts or replaces a challenge in the JSON list under challengesKey. Under that key's mutex it
 * reads and decodes the list, swaps in the new challenge wherever the id matches, or appends it if
 * no entry matched, and writes the list back.
 */
package app.core

import com.eldevo.app.data.Challenge
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.core.AppMonitorManager.challengesKey

class SaveChallengeAction(private val challenge: Challenge) {
    suspend operator fun invoke() {
        val mutex = DataStoreManager.getMutex(challengesKey)

        mutex.withLock {
            val dataStore = DataStoreManager.dataStore
            val currentPreferences = dataStore.data.first()
            val currentChallengesStr = currentPreferences[challengesKey]
            val currentChallenges = currentChallengesStr?.let {
                Json.decodeFromString(ListSerializer(Challenge.serializer()), it)
            } ?: listOf()

            var updated = false

            // Each matching entry is replaced in place, so order is kept and duplicates with this
            // id all become the new challenge.
            val newChallenges = currentChallenges.map {
                if (it.id == challenge.id) {
                    updated = true
                    challenge
                } else it
            }.toMutableList()

            // Only when no id matched does the challenge go to the end of the list.
            if (!updated) {
                newChallenges.add(challenge)
            }

            val newChallengesStr =
                Json.encodeToString(ListSerializer(Challenge.serializer()), newChallenges)

            dataStore.edit { preferences ->
                preferences[challengesKey] = newChallengesStr
            }
        }
    }
}
