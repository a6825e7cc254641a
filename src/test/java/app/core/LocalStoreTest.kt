/*
 * Checks that DataStoreManager's writes read back as expected: session alarms, per-app daily use
 * counts, saved apps and a full clear. Setup points the manager at the application's DataStore and
 * at a scope whose parent is one shared SupervisorJob, so settle can wait for the saves the
 * manager has launched. Each test launches writes, calls settle, then reads the first value of the
 * matching flow; reading before settle could still see the old state. clearAllData runs before
 * each test so no test sees another's data.
 */
package app.core

import app.util.todayEpochDay
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SavedAppTokenData
import com.eldevo.app.data.SessionAlarm
import com.eldevo.app.data.User
import com.eldevo.app.data.UserStreak
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Round trips of the local store through DataStoreManager, set up the way the app class sets it up. */
@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    /**
     * Parent of every coroutine the manager launches here; because it is a supervisor, one failed
     * save does not cancel the others that settle waits on.
     */
    private val job = SupervisorJob()

    @Before
    fun setUp() {
        DataStoreManager.dataStore = RuntimeEnvironment.getApplication().appDataStore
        DataStoreManager.managerScope = CoroutineScope(job + Dispatchers.IO)
        runBlocking { clearAllData() }
    }

    /** Waits for the fire-and-forget saves launched so far. */
    private fun settle() = runBlocking { job.children.toList().forEach { it.join() } }

    private fun app(id: String, budget: Int = 3) = SavedApp(
        id = id, token = SavedAppTokenData("pkg.$id"), budget = budget, deviceId = "device",
        sessionLengths = listOf(1, 2, 5, 10), dateAdded = "2026-01-01",
        interventionSetting = InterventionSetting.BREATHE_SCREEN_15,
    )

    private fun alarm(sessionId: String, expiresAt: Long) =
        SessionAlarm("a", sessionId, 1, "5:00", "pkg.a", expiresAt)

    @Test
    fun sessionAlarmsAreAddedCleanedUpWhenExpiredAndRemovedWhenEnded() = runBlocking {
        DataStoreManager.addSessionAlarmTask(alarm("live", System.currentTimeMillis() + 60_000))
        settle()
        // Added after the first has settled, so the stored order is live then old; this one
        // expired a second ago, while live still has a minute left.
        DataStoreManager.addSessionAlarmTask(alarm("old", System.currentTimeMillis() - 1_000))
        settle()
        assertEquals(listOf("live", "old"), DataStoreManager.getSessionAlarms().first().map { it.sessionId })

        // Drops the alarm whose expiry is already past; it is called without settle, so the read
        // right after relies on it having finished its write.
        cleanUpSessionAlarms()
        assertEquals(listOf("live"), DataStoreManager.getSessionAlarms().first().map { it.sessionId })

        DataStoreManager.removeSessionAlarm("live")
        settle()
        assertEquals(emptyList<SessionAlarm>(), DataStoreManager.getSessionAlarms().first())
    }

    @Test
    fun usesAreCountedPerAppForToday() = runBlocking {
        val today = todayEpochDay()
        // Yesterday's entry for c has 5 uses, but reading it today gives 0 uses dated today, so a
        // stale day is reset rather than carried over.
        val yesterday = mapOf("c" to AppUsesForDay(5, today - 1))
        DataStoreManager.dataStore.edit {
            it[AppMonitorManager.appUsesTodayKey] =
                Json.encodeToString(MapSerializer(String.serializer(), AppUsesForDay.serializer()), yesterday)
        }
        assertEquals(AppUsesForDay(0, today), DataStoreManager.getAppUsesToday().first()["c"])

        // Four increments are launched together: a twice, b and c once each, giving a=2, b=1 and
        // c=1, with c counting from the reset 0 rather than yesterday's 5.
        listOf("a", "a", "b", "c").forEach { DataStoreManager.incrementAppUseTask(it) }
        settle()
        val uses = DataStoreManager.getAppUsesToday().first()
        assertEquals(mapOf("a" to 2, "b" to 1, "c" to 1), uses.mapValues { it.value.uses })
    }

    @Test
    fun savedAppsAreMergedDeletedAndOverwritten() = runBlocking {
        DataStoreManager.saveApps(listOf(app("a"), app("b")))
        settle()
        // Merges by id: b is replaced with budget 7 and listed first, while a stays after it, so
        // the read gives b then a.
        DataStoreManager.saveApps(listOf(app("b", budget = 7)))
        settle()
        assertEquals(listOf(app("b", budget = 7), app("a")), DataStoreManager.getSavedApps().first())

        DataStoreManager.deleteSavedApp("a")
        settle()
        assertEquals(listOf(app("b", budget = 7)), DataStoreManager.getSavedApps().first())

        // Unlike saveApps, this replaces the whole list, so b is gone afterwards.
        DataStoreManager.overwriteSavedApps(listOf(app("c")))
        settle()
        assertEquals(listOf(app("c")), DataStoreManager.getSavedApps().first())
    }

    @Test
    fun clearAllDataForgetsUserGoalAndApps() = runBlocking {
        DataStoreManager.saveUser(User(id = "u1", features = emptyList(), streakData = UserStreak(streakHistory = emptyList())))
        DataStoreManager.saveLocalGoalTask(LocalGoal("read more", "one page a day"))
        DataStoreManager.saveApps(listOf(app("a")))
        settle()
        assertEquals("u1", DataStoreManager.getUser().first()?.id)
        assertEquals("read more", DataStoreManager.localGoalFlow.first().goal)

        // After a clear, the user reads as null, the goal falls back to LocalGoal's defaults and
        // the app list is empty.
        clearAllData()
        assertNull(DataStoreManager.getUser().first())
        assertEquals(LocalGoal(), DataStoreManager.localGoalFlow.first())
        assertEquals(emptyList<SavedApp>(), DataStoreManager.getSavedApps().first())
    }
}
