/*
 * Routes the results of the server calls made for MainViewModel to logging, error tracking and
 * local storage, with one instance per call and outcome chosen by caseId. Even ids up to 12 are
 * failures: the result must be a Throwable, which is sent to MixpanelManager and logged. Odd ids
 * up to 13 are successes: they either only log, or save the returned user or apps through
 * DataStoreManager. Any other id ignores its argument and starts a reload of the user and the
 * saved apps, wiring ids 10 to 13 as their callbacks. Every branch returns Unit.
 */
package app.ui.viewmodel

import android.util.Log
import app.core.DataStoreManager
import app.core.MixpanelManager
import app.util.todayEpochDay
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.User
import com.eldevo.app.managers.ServerManager

/** Success and failure callbacks for the server calls of [MainViewModel]; [caseId] selects the call and outcome. */
class AppActionCallback(private val owner: MainViewModel, private val caseId: Int) : (Any?) -> Any? {
    /**
     * The id alone decides the branch; the result's type is never checked first, so a result of
     * the wrong type makes a cast throw.
     */
    override fun invoke(result: Any?): Any? {
        when (caseId) {
            // The cast to Throwable makes Kotlin pick the private invoke(Throwable) overload, so
            // this is not a recursive call. A null result fails the non-null cast.
            0 -> { invoke(result as Throwable); return Unit }
            // The nullable cast lets a null app through; in that case nothing is saved and only
            // the log line runs.
            1 -> { val app = result as SavedApp?; if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "createApp:success"); if (app != null) DataStoreManager.saveApps(listOf(app)); return Unit }
            2 -> { invoke(result as Throwable); return Unit }
            // Ids 3, 5, 7 and 9 only write a debug line; id 9 reaches the else branch of
            // logSuccess.
            3 -> { logSuccess(result); return Unit }
            4 -> { invoke(result as Throwable); return Unit }
            5 -> { logSuccess(result); return Unit }
            6 -> { invoke(result as Throwable); return Unit }
            7 -> { logSuccess(result); return Unit }
            8 -> { invoke(result as Throwable); return Unit }
            9 -> { logSuccess(result); return Unit }
            10 -> { invoke(result as Throwable); return Unit }
            11 -> {
                // A null user is skipped, so the stored user is left as it was.
                val user = result as User?
                if (user != null) {
                    if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "syncDataFromServer:getUser $user")
                    DataStoreManager.saveUser(user)
                }
                return Unit
            }
            12 -> { invoke(result as Throwable); return Unit }
            13 -> {
                // The cast checks only that the result is a List; the elements are treated as
                // SavedApp without being checked.
                @Suppress("UNCHECKED_CAST")
                val apps = result as List<SavedApp>?
                if (apps != null) {
                    if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "syncDataFromServer:fetchApps $apps")
                    DataStoreManager.saveApps(apps)
                }
                return Unit
            }
            else -> {
                // Reloads the user and the saved apps from the server
                ServerManager.handleResponse(
                    ServerManager.routes.getUser(),
                    AppActionCallback(owner, 10),
                    AppActionCallback(owner, 11),
                )
                // The apps request takes today's epoch day and the device id. In both requests the
                // even (failure) callback is passed before the odd (success) one.
                ServerManager.handleResponse(
                    ServerManager.routes.fetchApps(todayEpochDay(), ServerManager.deviceId),
                    AppActionCallback(owner, 12),
                    AppActionCallback(owner, 13),
                )
                return Unit
            }
        }
    }

    /**
     * The tracked text is the error message, or the error's toString when the message is null. Id
     * 12 and any other unmatched id fall to the else branch as fetchAppsFailed.
     */
    private fun invoke(error: Throwable) = when (caseId) {
        0 -> { MixpanelManager.trackError("createAppFailed", error.message ?: error.toString()); if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "createApp:failure:$error"); Unit }
        2 -> { MixpanelManager.trackError("deleteAppFailed", error.message ?: error.toString()); if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "deleteApp:failed:$error"); Unit }
        4 -> { MixpanelManager.trackError("interventionSettingModifiedSAEFailed", error.message ?: error.toString()); if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "interventionSettingModified:failed:$error"); Unit }
        // Unlike the other cases, this log line holds only the message text, not the whole error.
        6 -> { MixpanelManager.trackError("budgetModifiedSAEFailed", error.message ?: error.toString()); if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "modifyBudget:failed:${error.message ?: error.toString()}"); Unit }
        8 -> { MixpanelManager.trackError("sessionLengthsModifiedSAEFailed", error.message ?: error.toString()); if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "sessionLengthsModified:failed:$error"); Unit }
        10 -> { MixpanelManager.trackError("getUserFailed", error.message ?: error.toString()); if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "error getting user $error"); Unit }
        else -> { MixpanelManager.trackError("fetchAppsFailed", error.message ?: error.toString()); if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "error getting saved apps $error"); Unit }
    }

    /**
     * The result is not used. Id 9 and any id other than 3, 5 or 7 log
     * sessionLengthsModified:success.
     */
    private fun logSuccess(result: Any?) = when (caseId) {
        3 -> { if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "deleteApp:success"); Unit }
        5 -> { if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "interventionSettingModified:success"); Unit }
        7 -> { if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "modifyBudget:success"); Unit }
        else -> { if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "sessionLengthsModified:success"); Unit }
    }
}
