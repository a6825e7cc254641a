/*
 * Routes the result of each challenge operation (activate, create, join, leave, refresh) to a
 * matching enum constant that is called as a function with that result. Success constants log the
 * result when logging is enabled and save any returned data through DataStoreManager. Failure
 * constants report the error through MixpanelManager and log it. Each constant casts the result to
 * its own expected type, so the caller must pass a Challenge, a JoinGroupByCodeResponse, a list or
 * a Throwable to match the constant.
 */
package app.ui.viewmodel

import android.util.Log
import app.core.DataStoreManager
import app.core.MixpanelManager
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.JoinGroupByCodeResponse

/**
 * Because the enum implements (Any?) -> Unit, a constant can be handed over directly wherever a
 * one-argument result callback is expected, and invoke picks the branch by which constant was
 * called.
 */
enum class ChallengeCallbacks : (Any?) -> Unit {
    activateSuccess,
    activateFailure,
    createSuccess,
    createFailure,
    joinSuccess,
    joinFailure,
    leaveSuccess,
    leaveFailure,
    refreshSuccess,
    refreshFailure,

    ;

    private val activateChallengeLobby = "activateChallengeLobby"

    private val joinGroupByCode = "joinGroupByCode"
    private val createChallengeLobby = "createChallengeLobby"
    private val leaveChallenge = "leaveChallenge"

    /**
     * Reports the throwable's toString form as the detail, unlike refreshFailure, which prefers
     * the exception message.
     */
    private fun logFailure(error: String, e: Throwable, category: String) {
        MixpanelManager.trackError(error, e.toString(), 4)
        if (BuildConfig.LOG_ENABLED) {
            Log.d(TAG, "$category:failure:$e")
        }
    }

    private fun logSuccess(challenge: Challenge?, category: String) {
        if (BuildConfig.LOG_ENABLED) {
            Log.d(TAG, "$category:success:$challenge")
        }
        // A null challenge is still logged but nothing is stored.
        challenge?.also { DataStoreManager.updateChallenge(it) }
    }

    override fun invoke(result: Any?) {
        when (this) {
            activateSuccess -> logSuccess(result as Challenge?, activateChallengeLobby)
            // Failure branches cast without a null check, so a null or non-Throwable result makes
            // the cast throw instead of being reported.
            activateFailure -> logFailure("activateGroupFailed", result as Throwable, activateChallengeLobby)


            createSuccess -> logSuccess(result as Challenge?, createChallengeLobby)

            createFailure -> logFailure("createGroupFailed", result as Throwable, createChallengeLobby)


            joinSuccess -> {
                // A join returns both the challenge and the updated user, so both are saved; a
                // null response only logs.
                val response = result as JoinGroupByCodeResponse?
                if (BuildConfig.LOG_ENABLED) {
                    Log.d(TAG, "joinGroupByCode:success:$response")
                }
                response?.also {
                    DataStoreManager.updateChallenge(it.challenge)
                    DataStoreManager.saveUser(it.user)
                }
            }

            joinFailure -> logFailure("joinGroupByCodeFailed", result as Throwable, joinGroupByCode)

            leaveSuccess -> logSuccess(result as Challenge?, leaveChallenge)

            leaveFailure -> logFailure("leaveGroupFailed", result as Throwable, leaveChallenge)

            refreshSuccess -> {
                (result as List<Challenge>?)?.let {
                    if (BuildConfig.LOG_ENABLED) {
                        Log.d(TAG, "refreshChallengesSuccess $it")
                    }
                    DataStoreManager.saveChallenges(it.filter { it.id == "d61ca9df-b7e1-4f98-977f-218da7fdb655" })
                }

            }

            refreshFailure -> {
                val e = result as Throwable
                MixpanelManager.trackError("getChallengesFailed", e.message ?: e.toString(), 4)
                if (BuildConfig.LOG_ENABLED) {
                    Log.d(TAG, "refreshChallenges:failed:$e")
                }
            }
        }
    }
}


private const val TAG = "ChallengesViewModelCompanion"
