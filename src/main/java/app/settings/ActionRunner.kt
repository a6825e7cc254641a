package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.DataStoreManager
import app.core.MixpanelManager
import app.core.clearAllData
import app.ui.lazylists.EmailConnectionCallback
import com.eldevo.app.data.User
import com.eldevo.app.data.serverbody.AddEmailForUserParamsBody
import com.eldevo.app.managers.ServerManager
import kotlinx.coroutines.launch

// kind 0 submits the user's e-mail for the Chrome extension, kind 1 deletes the account
class ActionRunner : () -> Unit {
    /**
     * Set by the constructor used and fixes what target holds: a nullable User for 0, the deleting
     * flag for 1.
     */
    private val kind: Int
    private val target: Any?
    private val context: Context

    /**
     * Constructor for kind 0, the e-mail submission.
     */
    constructor(user: User?, context: Context) {
        kind = 0
        target = user
        this.context = context
    }

    /**
     * Constructor for kind 1, the account deletion.
     */
    constructor(isDeleting: MutableState<Boolean>, context: Context) {
        kind = 1
        target = isDeleting
        this.context = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // A missing user or a missing e-mail makes this a silent no-op: no request is
                // sent.
                val user = target as User?
                if (user != null) {
                    val email = user.email
                    if (email != null) {
                        ServerManager.handleResponse(
                            ServerManager.routes.addEmailForUser(AddEmailForUserParamsBody(email, "for_chrome_extension")),
                            EmailConnectionCallback(1, context),
                            EmailConnectionCallback(2, context),
                        )
                    }
                }
            }
            else -> {
                val isDeleting = target as MutableState<Boolean>
                // Raised before any request starts, so the UI shows progress at once.
                // DeleteAccountCallback clears it on either outcome.
                isDeleting.value = true
                MixpanelManager.trackEvent("settingsView_DeleteAccount_Confirmed")
                // Starts clearing the local data without waiting for it, so it runs alongside the delete
                // request.
                DataStoreManager.managerScope.launch { clearAllData() }
                // Failure callback (kind 0) comes first and success callback (kind 1) second, the
                // same order as the EmailConnectionCallback pair above.
                ServerManager.handleResponse(
                    ServerManager.routes.deleteUser(),
                    DeleteAccountCallback(context, isDeleting, 0),
                    DeleteAccountCallback(context, isDeleting, 1),
                )
            }
        }
    }
}
