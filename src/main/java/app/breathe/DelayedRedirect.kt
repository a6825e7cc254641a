/*
 * Waits four seconds in the calling coroutine, logging before and after, then registers a
 * TokenManager listener built from kind 5, the app id and the activity.
 */
package app.breathe

import app.core.TokenManager
import app.ui.lazylists.MultiActionLambda
import com.eldevo.app.activities.BreatheScreenActivity
import kotlinx.coroutines.delay

class DelayedRedirect(val activity: BreatheScreenActivity, val appId: String) {
    suspend fun run() {
        logD(activity.tag, "before delay")
        delay(4000L)
        logD(activity.tag, "after delay")
        TokenManager.addListener(MultiActionLambda(5, appId, activity))

    }
}
