/*
 * Stores the arguments for one of two handleSubmit overloads in a no-argument callback, so a
 * button can trigger the submit later. The constructor picks the mode: (user, keyboardController,
 * emailState, context) sets mode 1, and (keyboardController, savingState, displayNameState,
 * context) sets mode 0. invoke casts the shared state and target fields back to the types that
 * mode stored and calls the matching overload.
 */
package app.settings

import android.content.Context
import com.eldevo.app.data.User
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class SubmitHandler : () -> Unit {
    val mode: Int
    val keyboardController: SoftwareKeyboardController?
    // The saving flag in mode 0, the email state in mode 1
    val state: androidx.compose.runtime.MutableState<*>
    val context: android.content.Context

    // The user in mode 1, the display name state in mode 0
    val target: Any?

    constructor(
        user: User?,
        keyboardController: SoftwareKeyboardController?,
        emailState: androidx.compose.runtime.MutableState<String>,
        context: android.content.Context
    ) {
        this.mode = 1
        this.target = user
        this.keyboardController = keyboardController
        this.state = emailState
        this.context = context
    }

    constructor(
        keyboardController: SoftwareKeyboardController?,
        savingState: androidx.compose.runtime.MutableState<Boolean>,
        displayNameState: androidx.compose.runtime.MutableState<String>,
        context: android.content.Context
    ) {
        this.mode = 0
        this.keyboardController = keyboardController
        this.state = savingState
        this.target = displayNameState
        this.context = context
    }

    /**
     * The casts are unchecked and rely on each constructor pairing mode with the matching kinds of
     * state and target.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> handleSubmit(
                keyboardController,
                state as MutableState<Boolean>,
                target as MutableState<String>,
                context
            )
            else -> handleSubmit(
                target as User?,
                keyboardController,
                state as MutableState<String>,
                context
            )
        }
    }
}
