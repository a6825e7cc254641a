package app.invite

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.MixpanelManager
import app.settings.ShowRaeSuccessToast
import com.eldevo.app.data.SavedApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A shared no-argument lambda whose kind picks the body. Only the "use app" press (6) and the error report's
 * success (8) are built here; the other kinds wait in the pending copy.
 */
class BranchLinkTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            6 -> {
                runTask()
                return Unit
            }
        }
        (second as MutableState<String>).value = ""
        // The message is cleared before the toast is shown.
        val context = third as Context
        (first as CoroutineScope).launch(block = ShowRaeSuccessToast(context, null) as suspend CoroutineScope.() -> Unit)
        return Unit
    }

    fun runTask() {
        when (kind) {
            6 -> {
                val json = JSONObject()
                val appId = first as String
                val app = second as SavedApp?
                json.put("appId", appId)
                // If the app is null, the package field is null.
                json.put("package", app?.token?.data)
                MixpanelManager.track("useAppPressed", json)
                (third as MutableState<Any?>).value = true
            }
        }
    }
}
