/*
 * Action that ignores its ActionScope and forwards the keyboard controller and both states to
 * InputActions.onSubmit.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.ui.input.InputActions
import app.ui.platform.KeyboardController
import app.ui.state.ActionScope

class ReceiverAction(
    private val keyboardController: KeyboardController,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
) : (ActionScope) -> Unit {
    override fun invoke(scope: ActionScope) {
        InputActions.onSubmit(keyboardController, primaryState, secondaryState)
    }
}
