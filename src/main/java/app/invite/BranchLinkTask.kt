package app.invite

import androidx.compose.runtime.MutableState as MutableObservable
import app.core.MixpanelManager
import com.eldevo.app.data.SavedApp
import org.json.JSONObject

/**
 * One function object shared by many call sites; kind picks the branch and fixes how first, second
 * and third are cast (kind 6 here; the other kinds stay in the pending copy).
 */
class BranchLinkTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            6 -> {
                runTask()
                return Unit
            }
        }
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
                (third as MutableObservable<Any?>).value = true
            }
        }
    }
}
