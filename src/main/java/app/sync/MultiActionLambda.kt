/*
 * Implements a one-argument function whose action is fixed by the integer kind given at
 * construction, with payload as the string each branch uses. Most kinds cast the input to a
 * SemanticsPropertyReceiver, write payload into one semantics property and return Unit. Kinds 8
 * and 11 compare payload with a String or with a SessionAlarm's sessionId and return Boolean. Kind
 * 12 ignores its input and sends payload with the stored deviceId to the server, and any other
 * kind appends the input string to payload.
 */
package app.sync

import app.core.syncFailureLogger
import app.core.syncSuccessLogger
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import com.eldevo.app.data.SessionAlarm
import com.eldevo.app.data.serverbody.UpdateFCMRegistrationTokenParamsBody
import com.eldevo.app.managers.ServerManager

// kind selects which action this instance performs with payload
class MultiActionLambda(
    val payload: String,
    val kind: Int,
) : Function1<Any, Any?> {
    /**
     * The type of input depends on kind. A wrong type throws ClassCastException. Semantics kinds
     * return Unit and comparison kinds return Boolean (kind 9, a library execSQL lambda, stays in the pending copy).
     */
    override fun invoke(input: Any): Any? {
        // Kinds 0, 1, 10 and 4 set the same two properties, 2 and 5 match, and so do 3 and 7, so
        // changing one of these branches leaves its twins as they were.
        return when (kind) {
            0, 1, 10 -> {
                val properties = input as SemanticsPropertyReceiver
                properties.contentDescription = payload
                properties.role = Role.Image
                Unit
            }
            2 -> {
                val properties = input as SemanticsPropertyReceiver
                properties.paneTitle = payload
                Unit
            }
            3 -> {
                val properties = input as SemanticsPropertyReceiver
                properties.contentDescription = payload
                Unit
            }
            4 -> {
                val properties = input as SemanticsPropertyReceiver
                properties.contentDescription = payload
                properties.role = Role.Image
                Unit
            }
            5 -> {
                val properties = input as SemanticsPropertyReceiver
                properties.paneTitle = payload
                Unit
            }
            6 -> {
                val properties = input as SemanticsPropertyReceiver
                properties.testTag = payload
                Unit
            }
            7 -> {
                val properties = input as SemanticsPropertyReceiver
                properties.contentDescription = payload
                Unit
            }
            8 -> {
                val text = input as String
                text == payload
            }
            11 -> {
                val sessionAlarm = input as SessionAlarm
                sessionAlarm.sessionId == payload
            }
            12 -> {
                val deviceId = ServerManager.deviceId
                // Without a deviceId no request is built and the branch still returns Unit, so the
                // caller cannot tell the two paths apart.
                if (deviceId != null) {
                    val updateTokenCall = ServerManager.routes.updateFCMRegistrationToken(
                        UpdateFCMRegistrationTokenParamsBody(payload, deviceId)
                    )
                    // The request object goes to handleResponse along with the failure and success
                    // loggers, and invoke returns Unit whatever handleResponse then does with it.
                    ServerManager.handleResponse(
                        updateTokenCall,
                        syncFailureLogger,
                        syncSuccessLogger
                    )
                    Unit
                } else {
                    Unit
                }
            }
            else -> {
                // Every kind not listed falls here, kind 9 included: with payload "id-" and input
                // "42" the result is "id-42", and an input that is not a String throws
                // ClassCastException.
                val text = input as String
                payload + text
            }
        }
    }
}
