/*
 * Handles the result of a display name update: index 0 takes a Throwable for failure, and any
 * other index takes a nullable User for success. Both branches clear the entered name and reset
 * the saving flag, so the input is emptied and re-enabled either way.
 */
package app.settings

import com.eldevo.app.data.User

class DisplayNameSaveCallback(
    val context: android.content.Context,
    val displayNameState: androidx.compose.runtime.MutableState<String>,
    val savingState: androidx.compose.runtime.MutableState<Boolean>,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val error = value as Throwable
                android.widget.Toast.makeText(
                    context,
                    context.getString(com.eldevo.app.R.string.settings_display_name_save_error),
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                app.core.MixpanelManager.trackError("updateDisplayNameFailure", error.toString())
                displayNameState.value = ""
                savingState.value = false
            }
            else -> {
                val user = value as User?
                android.widget.Toast.makeText(
                    context,
                    "display name saved",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                // The success toast appears even when no user came back; only a non-null user is
                // persisted through DataStoreManager.
                if (user != null) {
                    app.core.DataStoreManager.saveUser(user)
                }
                displayNameState.value = ""
                savingState.value = false
            }
        }
    }
}
