package app.core

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.core.AppMonitorManager.challengesKey
import app.datastore.sync.SyncStore
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SessionAlarm
import com.eldevo.app.data.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Static holder for one shared DataStore and coroutine scope; both must be assigned (by the app class) before
 * any store getter or save method runs. The save methods are fire-and-forget: they run in managerScope.
 */
object DataStoreManager {
    /**
     * One mutex per key, created on first request and reused afterwards; the lookup is synchronized, so two first
     * requests for a key at once get the same mutex (two mutexes let concurrent writes of that key overwrite each other).
     */
    private val cache = LinkedHashMap<Preferences.Key<*>, Mutex>()
    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dataStore: DataStore<Preferences>
    lateinit var managerScope: CoroutineScope

    @JvmStatic
    @Synchronized
    fun getMutex(key: Preferences.Key<*>): Mutex = cache.getOrPut(key) { Mutex() }

    /** The stored user (kind 3). */
    @JvmStatic
    fun getUser(): Flow<User?> = SyncStore(dataStore.data, 3)

    /** The saved apps (kind 4). */
    @JvmStatic
    fun getSavedApps(): Flow<List<SavedApp>> = SyncStore(dataStore.data, 4)

    /** One saved app by id, or null while none matches. */
    @JvmStatic
    fun getSavedApp(appId: String): Flow<SavedApp?> = MappedFlow(dataStore.data, appId, 0) as Flow<SavedApp?>

    /** Today's uses per app id (kind 5). */
    @JvmStatic
    fun getAppUsesToday(): Flow<Map<String, AppUsesForDay>> = SyncStore(dataStore.data, 5)

    /** The goal, or the default one (kind 6). */
    val localGoalFlow: Flow<LocalGoal> get() = SyncStore(dataStore.data, 6)

    /** When the last error report was sent, 0 when none was (kind 7). */
    val lastErrorReportFlow: Flow<Long> get() = SyncStore(dataStore.data, 7)

    /**
     * The stored challenges (kind 8).
     */
    @JvmStatic
    fun getChallengeStore(): Flow<List<Challenge>> = SyncStore(dataStore.data, 8)

    /** The session alarms (kind 9). */
    @JvmStatic
    fun getSessionAlarms(): Flow<List<SessionAlarm>> = SyncStore(dataStore.data, 9)

    /**
     * Callers can neither wait for the task nor see its result. Nothing orders two launched tasks,
     * and a failure goes to managerScope.
     */
    private fun launchTask(task: suspend () -> Unit) {
        managerScope.launch { task() }
    }

    @JvmStatic
    fun saveApps(newApps: List<SavedApp>) = launchTask { MergeSavedAppsAction(newApps)() }

    @JvmStatic
    fun overwriteSavedApps(apps: List<SavedApp>) = launchTask { OverwriteSavedAppsAction(apps)() }

    @JvmStatic
    fun deleteSavedApp(appId: String) = launchTask { DeleteSavedAppAction(appId)() }

    /**
     * The qualified name calls the package-level saveUser, not this method.
     */
    @JvmStatic
    fun saveUser(user: User) = launchTask { app.core.saveUser(user) }

    @JvmStatic
    fun saveLocalGoalTask(goal: LocalGoal) = launchTask { saveLocalGoal(goal) }

    @JvmStatic
    fun updateChallenge(challenge: Challenge) {
        // getChallengeStore is called here just to build the log text, so it also requires
        // dataStore to be assigned even when logging is off.
        val message = "updateChallenge " + getChallengeStore()
        if (BuildConfig.LOG_ENABLED) {
            Log.d("DataStoreManager", message)
        }
        launchTask { SaveChallengeAction(challenge)() }
    }

    /** Replaces the stored challenges with this list. */
    @JvmStatic
    fun saveChallenges(challenges: List<Challenge>) {
        // The list is encoded on the caller's thread before the launch, so the task writes the
        // list as it was at this call.
        val challengesString = Json.encodeToString(ListSerializer(Challenge.serializer()), challenges)
        launchTask { dataStore.edit { preferences -> preferences[challengesKey] = challengesString } }
    }

    @JvmStatic
    fun addSessionAlarmTask(alarm: SessionAlarm) = launchTask { addSessionAlarm(alarm) }

    @JvmStatic
    fun removeSessionAlarm(sessionId: String) = launchTask { RemoveSessionAlarmAction(sessionId)() }

    @JvmStatic
    fun incrementAppUseTask(appId: String) = launchTask { RecordAppUseAction(appId)() }
}
