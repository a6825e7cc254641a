package network

import android.util.Log
import app.core.MixpanelManager
import com.eldevo.app.BuildConfig

/**
 * Result handlers of the heartbeat request.
 */
object ResponseCallbacks {
    @JvmField
    val onSuccess: (Any?) -> Unit = {
        if (BuildConfig.LOG_ENABLED) Log.d("HeartbeatWorker", "registerHeartbeat:success")
    }

    @JvmField
    val onFailure: (Throwable) -> Unit = { e ->
        if (BuildConfig.LOG_ENABLED) Log.w("HeartbeatWorker", "registerHeartbeat:failed $e")
        MixpanelManager.trackError("registerHeartbeatFailure", "$e")
    }
}
