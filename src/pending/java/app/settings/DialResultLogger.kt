package app.settings

import android.util.Log
import app.parcel.LaunchResult
import app.startup.LogFlags

/**
 * Ignores the dial result and logs only while LogFlags.LOG_ENABLED is set.
 */
object DialResultLogger : (LaunchResult) -> Unit {
    override fun invoke(result: LaunchResult) {
        if (LogFlags.LOG_ENABLED) {
            Log.d("CallAFounderPage", "dial result")
        }
    }
}
