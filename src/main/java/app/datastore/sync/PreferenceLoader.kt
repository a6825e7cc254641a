/*
 * Decodes a Preferences snapshot into one typed value on each upstream emission and passes it to
 * the wrapped collector. The kind value picks which AppMonitorManager key is read and how its
 * string is turned into a value. Most branches decode JSON with kotlinx.serialization, so a
 * malformed stored string throws out of emit. A missing key gives a default instead: empty lists
 * or an empty map, a new LocalGoal, or 0L.
 */
package app.datastore.sync

import androidx.datastore.preferences.core.Preferences
import app.core.AppMonitorManager
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SessionAlarm
import com.eldevo.app.data.User
import app.util.todayEpochDay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

// Turns each upstream value into its typed form, chosen by kind, and passes it on.
class PreferenceLoader(
    private val collector: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                // Unlike the other kinds, a missing user key is passed on as null rather than
                // replaced by a default.
                val string = (value as Preferences)[AppMonitorManager.userKey]
                val user: User? = string?.let {
                    Json.decodeFromString<User>(User.serializer(), it)
                }
                collector.emit(user)
            }
            4 -> {
                val string = (value as Preferences)[AppMonitorManager.savedAppsKey]
                val savedApps = Json.decodeFromString<List<SavedApp>>(
                    ListSerializer(SavedApp.serializer()),
                    string ?: "[]"
                )
                collector.emit(savedApps)
            }
            5 -> {
                val string = (value as Preferences)[AppMonitorManager.appUsesTodayKey]
                // The day is read once per emission, so every entry in the map is compared against
                // the same day.
                val today = todayEpochDay()
                val appUsesToday = Json.decodeFromString<Map<String, AppUsesForDay>>(
                    MapSerializer(String.serializer(), AppUsesForDay.serializer()),
                    string ?: "{}"
                ).mapValues { entry ->
                    if (today != entry.value.epochDay) {
                        // An entry stored for any other day is replaced and its key is kept; for
                        // example, epochDay 100 read on day 101 becomes AppUsesForDay(0, 101).
                        AppUsesForDay(0, today)
                    } else {
                        entry.value
                    }
                }
                collector.emit(appUsesToday)
            }
            6 -> {
                val localGoal = (value as Preferences)[AppMonitorManager.localGoalKey]?.let {
                    Json.decodeFromString<LocalGoal>(LocalGoal.serializer(), it)
                } ?: LocalGoal()
                collector.emit(localGoal)
            }
            7 -> {
                val lastErrorReport = (value as Preferences)[AppMonitorManager.lastErrorReportKey]
                // A report time that was never stored comes through as 0L.
                collector.emit(lastErrorReport ?: 0L)
            }
            8 -> {
                val string = (value as Preferences)[AppMonitorManager.challengesKey]
                val challenges: List<Challenge> = if (string != null) {
                    Json.decodeFromString<List<Challenge>>(ListSerializer(Challenge.serializer()), string)
                } else {
                    emptyList<Challenge>()
                }
                collector.emit(challenges)
            }
            else -> {
                // Kind 9 and every kind not matched above read the session alarms key.
                val string = (value as Preferences)[AppMonitorManager.sessionAlarmsKey]
                val sessionAlarms: List<SessionAlarm> = if (string != null) {
                    Json.decodeFromString<List<SessionAlarm>>(ListSerializer(SessionAlarm.serializer()), string)
                } else {
                    emptyList<SessionAlarm>()
                }
                collector.emit(sessionAlarms)
            }
        }
    }
}
