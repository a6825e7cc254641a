package app.settings

import android.util.Log
import androidx.activity.result.ActivityResult
import com.eldevo.app.BuildConfig

/**
 * Ignores the dial result and logs only while BuildConfig.LOG_ENABLED is set.
 */
object DialResultLogger : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (BuildConfig.LOG_ENABLED) {
            Log.d("CallAFounderPage", "dial result")
        }
    }
}
