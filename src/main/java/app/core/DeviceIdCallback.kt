/*
 * Receives the result of a device-id lookup. On failure it only logs. On success it hands the id
 * to ServerManager.
 */
package app.core

import android.util.Log
import com.eldevo.app.BuildConfig
import com.eldevo.app.managers.ServerManager

object DeviceIdCallback : (String?, Exception?) -> Unit {
    override fun invoke(deviceId: String?, error: Exception?) {
        // A non-null error wins even if an id also arrived, and then nothing is stored.
        if (error != null) {
            if (BuildConfig.LOG_ENABLED) {
                Log.d(ServerManager.TAG, "failed to get device id")
            }
        } else {
            val message = "got device id $deviceId"
            if (BuildConfig.LOG_ENABLED) {
                Log.d(
                    ServerManager.TAG,
                    message
                )
            }

            // Runs whenever error is null, so a null deviceId is passed on as well.
            ServerManager.setDeviceId(deviceId)
        }
    }
}
