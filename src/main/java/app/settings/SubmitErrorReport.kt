/*
 * Handles a press of the error-report submit action. It refuses with a toast if the previous
 * report is under ten minutes old. Otherwise it hides the keyboard, logs an analytics event, and
 * posts the user's email, premium flag, optional user id and message as a JSON text payload to a
 * webhook. The request runs asynchronously on the shared HTTP client, with ApiCallback wrapping
 * BranchLinkTask and MultiActionLambda. The submission time is then persisted so the next invoke
 * gets the new lastReportTime.
 */
package app.settings

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.core.ApiCallback
import app.core.DataStoreManager
import app.core.HttpClientHolder
import app.core.MixpanelManager
import app.core.saveLastErrorReport
import app.invite.BranchLinkTask
import com.eldevo.app.BuildConfig
import app.ui.lazylists.MultiActionLambda
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SubmitErrorReport(
    private val lastReportTime: Long,
    private val context: Context,
    private val messageState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val isPremium: Boolean
) : Function0<Unit> {
    override fun invoke() {
        // only allow reporting an error if the last report is at least 10 mins (600000 millis) old
        if (BuildConfig.LOG_ENABLED) Log.d("ReportAnErrorPage", "checking last report $lastReportTime")
        // Example: lastReportTime 1,000,000 and now 1,500,000 give 500,000, which is below
        // 600,000, so the report is refused. A lastReportTime later than now also gives a negative
        // difference and is refused.
        val lastReportExpired = System.currentTimeMillis() - lastReportTime >= 600000
        if (!lastReportExpired) {
            Toast.makeText(
                context,
                "you recently submitted a report, please wait to submit another one",
                Toast.LENGTH_LONG
            ).show()
            return
        } else {
            if (BuildConfig.LOG_ENABLED) {
                Log.i("ReportAnErrorPage", "reporting error")
            }
            keyboardController?.hide()
            MixpanelManager.track(
                "submittedForm",
                JSONObject(mapOf("message" to messageState.value))
            )
            val userId = FirebaseAuth.getInstance().currentUser?.uid
            // Labels are wrapped in asterisks in the posted text. When no user is signed in,
            // userId is null and both user lines are left out.
            val formatted = buildString {
                appendLine("*client*: android")
                appendLine("*email*: ${emailState.value}")
                appendLine("*isPremium*: ${if (isPremium) "true" else "false"}")
                if (userId != null) {
                    appendLine("*user:* <https://mixpanel.com/project/PROJECT_ID/view/VIEW_ID/app/profile#distinct_id=${userId}|view in mixpanel>")
                }
                if (userId != null) {
                    appendLine("*uid:* $userId")
                }
                // Two empty lines separate the header fields from the message, which is appended
                // last with no trailing newline.
                appendLine()
                appendLine()
                append("*message*: ${messageState.value}")
            }
            HttpClientHolder.CLIENT.newCall(
                Request.Builder()
                    .url(System.getProperty("eldevo.webhook.url", "https://hooks.slack.com/services/TEAM_ID/BOT_ID/WEBHOOK_TOKEN"))
                    .post(
                        Json
                            .encodeToString(mapOf("text" to formatted))
                            .toRequestBody("application/json; charset=utf-8".toMediaType())
                    )
                    .build()
            ).enqueue(
                ApiCallback(
                    BranchLinkTask(
                        scope,
                        messageState,
                        context,
                        8
                    ), MultiActionLambda(10, scope, context)
                )
            )
            // The timestamp is saved right after enqueue rather than in the callback, so the
            // ten-minute wait starts even if the request later fails. It is written on
            // DataStoreManager's own scope, not on the caller's scope.
            val currentTime = System.currentTimeMillis()
            DataStoreManager.managerScope.launch { saveLastErrorReport(currentTime) }
        }
    }
}
