/*
 * Handles the results of the two onboarding option requests and the answer submission for
 * OnboardingViewModel. For the option lists, the server's list is written into the owner's state,
 * and the owner's local lists are used whenever the request fails or returns null. The submission
 * outcomes only log, and a failure is also tracked.
 */
package app.ui.viewmodel

import android.util.Log
import app.core.MixpanelManager
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.HDYHOptionsFromServer
import com.eldevo.app.data.JobOptionsFromServer
import kotlinx.coroutines.flow.update

/** Callbacks for the onboarding option requests and the answer submission; [caseId] selects the call and outcome. */
class OnboardingCallback(private val owner: OnboardingViewModel, private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = when (caseId) {
        1 -> { // HDYH options success
            // If the result or its options are null, the state falls back to owner.hdyhOptions.
            owner.state.update { it.copy(hdyhOptions = (result as HDYHOptionsFromServer?)?.options ?: owner.hdyhOptions) }
            Unit
        }
        0 -> { // HDYH options failure
            trackFailure(result as Throwable, "getNewOnboardingHDYHOptionsFailed")
            // On failure the state is set to the local defaults, so the screen still gets options.
            owner.state.update { it.copy(hdyhOptions = owner.hdyhOptions) }
            Unit
        }
        3 -> { // job options success
            owner.state.update { it.copy(jobOptions = (result as JobOptionsFromServer?)?.options ?: owner.jobOptions) }
            Unit
        }
        2 -> { // job options failure
            trackFailure(result as Throwable, "getNewOnboardingJobOptionsFailed")
            owner.state.update { it.copy(jobOptions = owner.jobOptions) }
            Unit
        }
        4 -> { // onboarding submit failure
            if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "submitOnboardingAnswers:failed")
            trackFailure(result as Throwable, "updateOnboardingParamsFailed")
            Unit
        }
        else -> { // onboarding submit success
            if (BuildConfig.LOG_ENABLED) Log.d(owner.tag, "submitOnboardingAnswers:success")
            Unit
        }
    }

    /**
     * Tracks the error message, or the error's toString when the message is null.
     */
    private fun trackFailure(e: Throwable, name: String) {
        MixpanelManager.trackError(name, e.message ?: e.toString())
    }
}
