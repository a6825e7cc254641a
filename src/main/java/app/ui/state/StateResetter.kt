/*
 * Acts as a zero-argument function whose action depends on stateId: id 0 returns the held value
 * cast to a nullable list, and every other id runs resetState, which writes a fixed value into the
 * MutableState and then returns Unit. The written values are false, true, a SettingsTab, a
 * SettingsDetail or a SettingsPage, and ids 10 to 12 also track an analytics event.
 */
package app.ui.state

import app.core.MixpanelManager
import androidx.compose.runtime.MutableState
import app.settings.SettingsPage
import app.ui.settings.SettingsDetail
import app.ui.settings.SettingsTab

private fun MutableState<Any?>.getValue() = value

private fun MutableState<Any?>.setValue(newValue: Any?) {
    value = newValue
}

class StateResetter(val state: MutableState<Any?>, val stateId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (stateId) {
            // A non-list value throws ClassCastException, and null is returned as is.
            0 -> return state.getValue() as List<*>?
            else -> resetState()
        }
        return Unit
    }

    /**
     * If called directly with id 0, or with any unlisted id such as 28 or -1, it falls to else and
     * writes false.
     */
    fun resetState() {
        when (stateId) {
            1, 2, 3, 4, 9, 14, 16, 18 -> state.setValue(false)
            5, 6, 13, 15, 17, 27 -> state.setValue(true)
            7 -> state.setValue(SettingsTab.STATS)
            8 -> state.setValue(SettingsTab.SETUP)
            10 -> {
                // Ids 10 to 12 send their event before changing the shown detail.
                MixpanelManager.trackEvent("appDetailEditBudgetClicked")
                state.setValue(SettingsDetail.BUDGET)
            }
            11 -> {
                MixpanelManager.trackEvent("editSessionLengthsClicked")
                state.setValue(SettingsDetail.SESSION_LENGTHS)
            }
            12 -> {
                MixpanelManager.trackEvent("editBreatheScreenClicked")
                state.setValue(SettingsDetail.BREATHE_SCREEN_DURATION)
            }
            // Ids 19 to 26 choose which SettingsPage entry is shown.
            19 -> state.setValue(SettingsPage.CHANGE_GOAL)
            20 -> state.setValue(SettingsPage.PERMISSIONS)
            21 -> state.setValue(SettingsPage.SUBSCRIPTION)
            22 -> state.setValue(SettingsPage.DISPLAY_NAME)
            23 -> state.setValue(SettingsPage.EMAIL)
            24 -> state.setValue(SettingsPage.CALL_A_FOUNDER)
            25 -> state.setValue(SettingsPage.REPORT_AN_ERROR)
            26 -> state.setValue(SettingsPage.CHROME_EXTENSION)
            else -> state.setValue(false)
        }
    }
}
