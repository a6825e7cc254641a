package app.settings

import androidx.compose.runtime.MutableState

/**
 * Back action that hands the state to resetToBase, which decides what base means.
 */
class HandleBackAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        resetToBase(state)
    }
}
