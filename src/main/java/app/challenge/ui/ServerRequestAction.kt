/*
 * A zero-argument callback whose work is picked by an integer kind. Kind 0 asks ServerManager to
 * handle the challenges route with the refresh callbacks, and kinds 1 to 4 do nothing. Every other
 * kind sends a create-group request, built from a fixed id string and the number 3, with the
 * create callbacks. The companion holds one prebuilt instance for each kind from 0 to 5.
 */
package app.challenge.ui

import com.eldevo.app.data.serverbody.CreateGroupParamsBody
import com.eldevo.app.managers.ServerManager

import app.ui.viewmodel.ChallengeCallbacks

import kotlin.jvm.internal.Lambda

class ServerRequestAction(
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Delegates to execute, so the object works anywhere a () -> Unit is expected.
     */
    override fun invoke() {
        execute()
    }

    fun execute() {
        when (kind) {
            0 -> ServerManager.handleResponse(
                ServerManager.routes.challenges,
                ChallengeCallbacks.refreshFailure,
                ChallengeCallbacks.refreshSuccess,
            )
            1 -> { /* noop */ }
            2 -> { /* noop */ }
            3 -> { /* noop */ }
            4 -> { /* noop */ }
            else -> ServerManager.handleResponse(
                ServerManager.routes.createGroup(CreateGroupParamsBody("d61ca9df-b7e1-4f98-977f-218da7fdb655", 3)),
                ChallengeCallbacks.createFailure,
                ChallengeCallbacks.createSuccess,
            )
        }
    }

    companion object {
        val loadChallenges: ServerRequestAction = ServerRequestAction(0)
        val noopRequest1: ServerRequestAction = ServerRequestAction(1)
        val noopRequest2: ServerRequestAction = ServerRequestAction(2)
        val noopRequest3: ServerRequestAction = ServerRequestAction(3)
        val noopRequest4: ServerRequestAction = ServerRequestAction(4)
        /**
         * Kind 5 has no branch of its own and reaches the else branch, as any kind above 4 would.
         */
        val createGroup: ServerRequestAction = ServerRequestAction(5)
    }
}
