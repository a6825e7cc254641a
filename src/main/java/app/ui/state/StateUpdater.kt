/*
 * Acts as a one-argument function that applies a value to the MutableState by kind. Kind 0 stores
 * it as a nullable list, and kind 1 stores a copy of the Configuration. Kind 2 ignores the value
 * and sends the state's current String as a join code to ServerManager. Every other kind goes to
 * the String overload.
 */
package app.ui.state

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import app.ui.viewmodel.ChallengeCallbacks
import com.eldevo.app.data.serverbody.JoinGroupByCodeParamsBody
import com.eldevo.app.managers.ServerManager

class StateUpdater(
    val state: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as List<*>?
            1 -> {
                state.value = Configuration(value as Configuration)
            }
            2 -> {
                val joinCode = state.value as String
                ServerManager.handleResponse(
                    ServerManager.routes.joinGroupByCode(JoinGroupByCodeParamsBody(joinCode)),
                    ChallengeCallbacks.joinFailure,
                    ChallengeCallbacks.joinSuccess
                )
            }
            else -> invoke(value as String)
        }
    }

    fun invoke(value: String) {
        when (kind) {
            // Kind 3 stores the text in upper case, for example "ab1" as "AB1".
            3 -> {
                state.value = value.uppercase()
            }
            else -> {
                state.value = value
            }
        }
    }
}
