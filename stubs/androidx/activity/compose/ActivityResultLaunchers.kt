// Stands in for androidx.activity.compose's rememberLauncherForActivityResult (activity-result launchers, host bridge).
package androidx.activity.compose

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.util.concurrent.atomic.AtomicInteger

/** Starts the contract's intent from the hosting activity; the activity's result comes back to onResult. */
class ManagedActivityResultLauncher<I, O>(
    private val activity: Activity,
    private val contract: ActivityResultContract<I, O>,
    private val onResult: (O) -> Unit,
) {
    private val requestCode = nextCode.incrementAndGet()

    fun launch(input: I) {
        waiting[requestCode] = this
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode)
    }

    companion object {
        private val nextCode = AtomicInteger(0xCA00)
        private val waiting = HashMap<Int, ManagedActivityResultLauncher<*, *>>()

        /** Hands an activity result to the launcher that asked for it; false when none did. */
        fun dispatch(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            val launcher = waiting.remove(requestCode) ?: return false
            launcher.deliver(resultCode, data)
            return true
        }
    }

    private fun deliver(resultCode: Int, data: Intent?) = onResult(contract.parseResult(resultCode, data))
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val activity = LocalContext.current as Activity
    // Keeps the first onResult while the contract stays equal; androidx calls the latest one
    // passed.
    return remember(contract) { ManagedActivityResultLauncher(activity, contract, onResult) }
}
