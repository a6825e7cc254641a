package app.settings

import android.util.Log
import androidx.activity.result.ActivityResult as LaunchResult
import com.eldevo.app.BuildConfig as LogFlags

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
