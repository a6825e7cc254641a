package app.datastore.sync

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import app.core.AppMonitorManager
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SessionAlarm
import com.eldevo.app.data.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlin.math.roundToInt

// Turns each upstream value into its typed form, chosen by kind, and passes it on.
class PreferenceLoader(
    private val collector: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Each instance handles exactly one kind, fixed at construction; any kind above 8 reads the
     * session alarms key.
     */
    override suspend fun emit(t: Any?) {
        when (kind) {
            0 -> {
                // Only successful reads reach downstream, and a failure rethrows its stored error
                // rather than being swallowed.
                when (val result = t as ReadResult) {
                    is ReadFailure -> throw result.error
                    is ReadSuccess -> collector.emit(result.value)
                    is ReadEmpty, is ReadInvalid -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            1 -> {
                val size = t as Size
                val dpOffset: DimensionPair? = run {
                    if (size == Size.Unspecified) {
                        DimensionPair.Empty
                    } else {
                        // The negated comparison also rejects NaN, so a NaN width emits nothing
                        // rather than reaching the rounding below.
                        if (!(size.width >= 0.5)) {
                            null
                        } else {
                            if (!(size.height >= 0.5)) {
                                null
                            } else {
                                // For example, a width of 120.6 becomes Fixed(121), and an
                                // infinite width becomes Unbounded.
                                val left = size.width.let {
                                    when {
                                        it.isInfinite() -> DimensionDefaults.Unbounded
                                        it.isNaN() -> DimensionDefaults.Unbounded
                                        else -> Fixed(size.width.roundToInt())
                                    }
                                }
                                val top = size.height.let {
                                    when {
                                        it.isInfinite() -> DimensionDefaults.Unbounded
                                        it.isNaN() -> DimensionDefaults.Unbounded
                                        else -> Fixed(size.height.roundToInt())
                                    }
                                }
                                DimensionPair(left, top)
                            }
                        }
                    }
                }
                // A null result means a side under half a pixel, and no value is sent for it.
                if (dpOffset != null) collector.emit(dpOffset)
            }
            2 -> {
                val size = t as Constraints
                val dpOffset: DimensionPair? = run {
                    // A zero maximum on either side suppresses the emit, so nothing is sent for a
                    // layout that cannot fit content.
                    if (size.maxWidth == 0) {
                        null
                    } else {
                        if (size.maxHeight == 0) {
                            null
                        } else {
                            // An unbounded maximum becomes Unbounded instead of a Fixed size.
                            val left = if (size.hasBoundedWidth) Fixed(size.maxWidth) else DimensionDefaults.Unbounded
                            val top = if (size.hasBoundedHeight) Fixed(size.maxHeight) else DimensionDefaults.Unbounded
                            DimensionPair(left, top)
                        }
                    }
                }
                if (dpOffset != null) collector.emit(dpOffset)
            }
            3 -> {
                val string = (t as Preferences)[AppMonitorManager.userKey]
                // An absent key emits null, not a default user; malformed JSON throws from
                // decoding.
                val user: User? = string?.let {
                    Json.decodeFromString<User>(User.serializer(), it)
                }
                collector.emit(user)
            }
            4 -> {
                val string = (t as Preferences)[AppMonitorManager.savedAppsKey]
                // An absent key decodes as an empty list, so downstream always receives a list.
                val savedApps = Json.decodeFromString<List<SavedApp>>(
                    ListSerializer(SavedApp.serializer()),
                    string ?: "[]"
                )
                collector.emit(savedApps)
            }
            5 -> {
                val string = (t as Preferences)[AppMonitorManager.appUsesTodayKey]
                val today = todayEpochDay()
                val appUsesToday = Json.decodeFromString<Map<String, AppUsesForDay>>(
                    MapSerializer(String.serializer(), AppUsesForDay.serializer()),
                    string ?: "{}"
                ).mapValues { entry ->
                    if (today != entry.value.epochDay) {
                        AppUsesForDay(0, today)
                    } else {
                        entry.value
                    }
                }
                collector.emit(appUsesToday)
            }
            6 -> {
                // A missing goal falls back to a default LocalGoal instead of null.
                val localGoal = (t as Preferences)[AppMonitorManager.localGoalKey]?.let {
                    Json.decodeFromString<LocalGoal>(LocalGoal.serializer(), it)
                } ?: LocalGoal()
                collector.emit(localGoal)
            }
            7 -> {
                val long = (t as Preferences)[AppMonitorManager.lastErrorReportKey]
                // Zero stands in for a report time that was never stored.
                collector.emit(long ?: 0L)
            }
            8 -> {
                val string = (t as Preferences)[AppMonitorManager.challengesKey]
                val challenges: List<Challenge> = if (string != null) {
                    Json.decodeFromString<List<Challenge>>(ListSerializer(Challenge.serializer()), string)
                } else {
                    emptyList<Challenge>()
                }
                collector.emit(challenges)
            }
            else -> {
                val string = (t as Preferences)[AppMonitorManager.sessionAlarmsKey]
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
