package app.ui.state

import android.content.res.Configuration
import app.groups.JoinGroupCallbacks
import com.eldevo.app.data.serverbody.JoinGroupByCodeParamsBody
import com.eldevo.app.managers.ServerManager

/**
 * kind picks how the incoming value is written to state; kinds 3 and up expect a String.
 */
class StateUpdater(
    val state: n0.h1_2,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> state.setValue(any as List<*>?)
            1 -> {
                // Copies the configuration before storing it.
                val newConfig = Configuration(any as android.content.res.Configuration)
                state.setValue(newConfig)
            }
            2 -> {
                // Kind 2 ignores its argument and sends the join code held in state; a non-String
                // state throws.
                val joinCode = state.getValue() as String
                ServerManager.handleResponse(
                    ServerManager.routes.joinGroupByCode(JoinGroupByCodeParamsBody(joinCode)),
                    JoinGroupCallbacks.onResponse,
                    JoinGroupCallbacks.onError
                )
            }
            else -> invoke(any as String)
        }
    }

    fun invoke(value: String) {
        when (kind) {
            3 -> {
                // Kind 3 stores the code in upper case.
                val upper = value.uppercase()
                state.setValue(upper)
            }
            else -> {
                state.setValue(value)
            }
        }
    }
}
