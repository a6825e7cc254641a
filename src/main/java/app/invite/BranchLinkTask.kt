package app.invite

import android.content.Context
import androidx.compose.runtime.MutableState
import app.settings.ShowRaeSuccessToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A shared no-argument lambda whose kind picks the body. Only the error report's success (8) is built here; the other
 * kinds wait in the pending copy.
 */
class BranchLinkTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (second as MutableState<String>).value = ""
        // The message is cleared before the toast is shown.
        val context = third as Context
        (first as CoroutineScope).launch(block = ShowRaeSuccessToast(context, null) as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}
