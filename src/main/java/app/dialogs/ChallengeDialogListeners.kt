package app.dialogs

import android.content.DialogInterface
import app.ui.viewmodel.ChallengeCallbacks
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.serverbody.ActivateGroupParamsBody
import com.eldevo.app.managers.ServerManager
import java.time.Instant

/** "start" in the start-challenge dialog: POST activateGroup for this group, stamped with the current time (ISO-8601, UTC). */
class StartChallengeListener(private val group: ChallengeGroup) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The timestamp is taken when "start" is tapped, not when the dialog opened.
        ServerManager.handleResponse(
            ServerManager.routes.activateGroup(ActivateGroupParamsBody(group.id, Instant.now().toString())),
            ChallengeCallbacks.activateFailure,
            ChallengeCallbacks.activateSuccess,
        )
    }
}

/** "cancel" in the start-challenge dialog: closes it. */
class CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // cancel() also runs any OnCancelListener of the dialog before it is dismissed.
        dialog.cancel()
    }
}
