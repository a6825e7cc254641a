package app.ui.lazylists

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.MixpanelManager
import app.settings.ShowRaeErrorToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One lambda class serves many call sites; kind picks the behaviour. Only the settings failure handlers are built
 * here (9: the founder status, 10: the error report); the other kinds wait in the pending copy.
 */
class MultiActionLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        invoke(o as Throwable?)
        return Unit
    }

    /**
     * Completion handler: e is the failure.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(
        e: Throwable?,
    ) {
        when (kind) {
            9 -> {
                // This kind is only invoked with a failure, so a null cause throws here.
                val error = e!!
                MixpanelManager.trackError(
                    "getCallFounderStatusFailed",
                    error.toString(),
                    4,
                )
                val firstState = first as MutableState<Boolean>
                // Both states are reset to false so the screen leaves its pending or shown
                // condition after the failed status call.
                val flag = false
                firstState.value = flag
                (second as MutableState<Boolean>).value = flag
            }
            else -> {
                val error = e!!
                MixpanelManager.trackError(
                    "submitFormFailure",
                    error.toString(),
                    4,
                )
                // The failure action runs in the given task scope instead of inline, so this
                // handler returns at once.
                (first as CoroutineScope).launch(block = ShowRaeErrorToast(second as Context, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
