/*
 * Collects values from a flow and, depending on the integer kind fixed at construction, either
 * opens an app that has a session alarm or finds one saved app in stored preferences and sends it
 * downstream. sink and state are untyped and each branch casts them, so arguments that do not fit
 * the kind fail with a ClassCastException on the first value. Kinds other than 3 and 4 do nothing.
 */
package app.overlay

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import app.core.AppMonitorManager.savedAppsKey
import com.eldevo.app.BuildConfig
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SessionAlarm
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// One collector for several flows; kind selects how a value is handled (the library kinds stay in the pending copy).
class ActionFlowHandler(
    private val kind: Int,
    private val sink: Any?,
    private val state: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                val sessions = value as List<SessionAlarm>
                val app = sink as SavedApp
                // Only the first alarm whose appId matches counts; an empty list or no match does
                // nothing.
                val session = sessions.firstOrNull { it.appId == app.id }
                if (session != null) {
                    val activity = state as BreatheScreenActivity
                    val launchIntent = activity.packageManager.getLaunchIntentForPackage(app.token.data)
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent)
                    } else {
                        val tag = activity.tag
                        if (BuildConfig.LOG_ENABLED) {
                            Log.e(tag, "startSession:failed no launch intent for package")
                        }
                    }
                }
            }
            4 -> {
                val downstream = sink as FlowCollector<SavedApp?>
                val appsJson = (value as Preferences)[savedAppsKey]
                var app: SavedApp? = null
                // A missing key or no matching id still emits null, so downstream gets one result
                // per preferences update.
                if (appsJson != null) {
                    val apps = Json.decodeFromString(ListSerializer(SavedApp.serializer()), appsJson)
                    app = apps.firstOrNull { it.id == state as String }
                }
                downstream.emit(app)
            }
        }
    }
}
