package app.breathe

import android.util.Log
import com.eldevo.app.BuildConfig

/** Debug line under the given tag, only when logging is on. */
internal fun logD(tag: String, message: String) {
    // The caller still builds the message string even when logging is off.
    if (BuildConfig.LOG_ENABLED) Log.d(tag, message)
}

/** Warning line under the given tag, only when logging is on. */
internal fun logW(tag: String, message: String) {
    if (BuildConfig.LOG_ENABLED) Log.w(tag, message)
}
