package app.settings

import android.util.Log
import androidx.activity.result.ActivityResult as LaunchResult
import com.eldevo.app.BuildConfig

/**
 * Ignores the dial result and logs only while BuildConfig.LOG_ENABLED is set.
 */
object DialResultLogger : (LaunchResult) -> Unit {
    override fun invoke(result: LaunchResult) {
        if (BuildConfig.LOG_ENABLED) {
            Log.d("CallAFounderPage", "dial result")
        }
    }
}
