/*
 * Reports the outcome of an account deletion with a long toast. Either outcome resets isDeleting,
 * so the screen leaves its deleting state. ActionRunner passes a kind 0 and a kind 1 instance to
 * ServerManager.handleResponse.
 */
package app.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.eldevo.app.R

// kind 0 handles a failed account deletion, any other kind a successful one
class DeleteAccountCallback(
    private val context: Context,
    private val isDeleting: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                Toast.makeText(context, context.getString(R.string.settings_delete_account_error), Toast.LENGTH_LONG).show()
                isDeleting.value = false
            }
            else -> {
                Toast.makeText(context, context.getString(R.string.settings_delete_account_success), Toast.LENGTH_LONG).show()
                isDeleting.value = false
                // Only the success path ends the Firebase session.
                FirebaseAuth.getInstance().signOut()
            }
        }
    }
}
