/*
 * One callback class handles server results, and its kind decides what happens: kinds 0 and 2
 * treat the value as a Throwable, then log and track it, kind 1 only logs an intervention success,
 * and any other kind treats the value as a nullable User and saves it.
 */
package app.breathe

import app.core.DataStoreManager
import app.core.MixpanelManager
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.User

class SessionEventCallback(val activity: BreatheScreenActivity, val kind: Int) : (Any?) -> Unit{
    override fun invoke(value: Any?) {
        when (kind){
            0 -> handleError(value as Throwable)
            1 -> {
                logD(activity.tag, "sendInterventionOccurredEvent:success")
            }
            2-> handleError(value as Throwable)
            else->{
                // StartSessionAction passes kind 3 for success, and a null user is logged but not
                // saved.
                val result = value as User?
                logD(activity.tag, "sendStartSessionEvent:success")
                result?.also {
                    DataStoreManager.saveUser(it)
                }
            }
        }
    }
    private fun handleError(e: Throwable){
        // Only kinds 0 and 2 call this, so the else branch always means kind 2, the start-session
        // failure.
        if(kind==0){
            logW(activity.tag, "sendInterventionOccurredEvent:failed $e")
            MixpanelManager.trackError("sendInterventionOccurredSAEError", "$e")
        } else {
            logW(activity.tag, "sendStartSessionEvent:failed $e")
            MixpanelManager.trackError("sendStartSessionSAEFailed", "$e")
        }
    }
}
