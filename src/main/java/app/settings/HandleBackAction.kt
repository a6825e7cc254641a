/*
 * Back action that returns the settings page state to its base page through resetToBase.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.settings.SettingsScreen.resetToBase

class HandleBackAction(private val state: MutableState<SettingsPage>) : () -> Unit {
    override fun invoke() {
        resetToBase(state)
    }
}
