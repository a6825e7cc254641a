package app.ui

import androidx.compose.runtime.MutableState
import com.eldevo.app.data.CallFounderStatus

/**
 * One function object whose behaviour is chosen by switchId. Only the founder-status result (24) is built here; the
 * other ids wait in the pending copy.
 */
class DispatchLambda(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val switchId: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        val callFounderStatus = arg as CallFounderStatus?
        if (callFounderStatus != null) {
            (primary as MutableState<Any?>).value = callFounderStatus.status
            (secondary as MutableState<Any?>).value = callFounderStatus.phoneNumber
        }
        (tertiary as MutableState<Any?>).value = false
        return Unit
    }
}
