/*
 * Handles one setting change in three steps: analytics events go out through MixpanelManager, the
 * local store update is launched in the view model's coroutine scope, and the change is sent to
 * the server through ServerManager.handleResponse with two AppActionCallback instances. Each
 * branch builds its own tracking JSON, its ViewModel update block and its request body from the
 * same app id. Instances act as plain (Any?) -> Unit functions, so callers such as a setting
 * editor can pass one directly as their onChange.
 */
package app.ui.settings

import androidx.lifecycle.viewModelScope
import app.core.MixpanelManager
import app.util.todayEpochDay
import app.ui.viewmodel.MainViewModel
import app.ui.viewmodel.BudgetUpdate
import app.ui.viewmodel.InterventionSettingUpdate
import app.ui.viewmodel.SessionLengthsUpdate
import app.ui.viewmodel.AppActionCallback
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.serverbody.BudgetModifiedParamsBody
import com.eldevo.app.data.serverbody.InterventionSettingModifiedParamsBody
import com.eldevo.app.data.serverbody.SessionLengthsModifiedParamsBody
import com.eldevo.app.managers.ServerManager
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Applies a changed setting of [app]: logs it, stores it through [viewModel]
 * and reports it to the server. [kind] 0 takes a new budget, 1 new session
 * lengths and any other value a new [InterventionSetting].
 */
class SettingChangeHandler(
    val viewModel: MainViewModel,
    val app: SavedApp,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * value must match kind: a Number for 0, a List of Int for 1, an InterventionSetting otherwise;
     * any other type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        // The kind is fixed at construction, so one handler instance always runs the same branch
        // whatever value it receives.
        when (kind) {
            0 -> {
                // Any Number is accepted and truncated by toInt, so 2.7 becomes a budget of 2.
                val newBudget = (value as Number).toInt()
                val appId = app.id
                // A negative budget is ignored entirely: nothing is tracked, stored or sent, and
                // no error is raised.
                if (newBudget >= 0) {
                    val props = JSONObject()
                    props.put("appId", appId)
                    props.put("newBudget", newBudget)
                    MixpanelManager.track("budgetModified", props)
                    // launch returns at once, so the server request below is sent without waiting
                    // for the local update to finish.
                    viewModel.viewModelScope.launch(block = BudgetUpdate(appId, newBudget))
                    val routes = ServerManager.routes
                    // The value from todayEpochDay() goes into the request body next to the app id
                    // and the new budget; the other two branches do the same.
                    val logicalIdentifier = todayEpochDay()
                    ServerManager.handleResponse(
                        routes.budgetModified(BudgetModifiedParamsBody(appId, logicalIdentifier, newBudget)),
                        AppActionCallback(viewModel, 6),
                        AppActionCallback(viewModel, 7),
                    )
                }
            }

            // Only the List part of this cast is checked at runtime; an element that isn't an Int
            // fails later, where it is read as one.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val sessionLengths = value as List<Int>
                val appId = app.id
                val props = JSONObject()
                props.put("appId", appId)
                // The list goes to analytics as its toString form, for example "[5, 10, 15]", not
                // as a JSON array.
                props.put("sessionLengths", sessionLengths.toString())
                MixpanelManager.track("sessionLengthsModified", props)
                viewModel.viewModelScope.launch(block = SessionLengthsUpdate(appId, sessionLengths))
                ServerManager.handleResponse(
                    ServerManager.routes.sessionLengthsModified(
                        SessionLengthsModifiedParamsBody(appId, todayEpochDay(), sessionLengths),
                    ),
                    AppActionCallback(viewModel, 8),
                    AppActionCallback(viewModel, 9),
                )
            }

            else -> {
                // The when below is an expression with no else, so the compiler requires these
                // branches to cover every InterventionSetting constant; adding a constant needs a
                // branch here.
                val setting = value as InterventionSetting
                val typeProps = JSONObject()
                // Length of the breathe screen in seconds
                val newType = when (setting) {
                    InterventionSetting.BREATHE_SCREEN_5 -> 5
                    InterventionSetting.BREATHE_SCREEN_10 -> 10
                    InterventionSetting.BREATHE_SCREEN_15 -> 15
                    InterventionSetting.BREATHE_SCREEN_20 -> 20
                    InterventionSetting.BREATHE_SCREEN_30 -> 30
                }
                typeProps.put("newType", newType)
                typeProps.put("appId", app.id)
                // One change sends two analytics events: this one with the length in seconds, then
                // interventionSettingModified with the setting's name.
                MixpanelManager.track("breatheScreenTypeUpdated", typeProps)
                val appId = app.id
                val props = JSONObject()
                props.put("appId", appId)
                props.put("setting", setting.toString())
                MixpanelManager.track("interventionSettingModified", props)
                // The setting is sent as it is to both the local update and the request body; the
                // seconds value goes only to analytics.
                viewModel.viewModelScope.launch(block = InterventionSettingUpdate(appId, setting))
                ServerManager.handleResponse(
                    ServerManager.routes.interventionSettingModified(
                        InterventionSettingModifiedParamsBody(appId, todayEpochDay(), setting),
                    ),
                    AppActionCallback(viewModel, 4),
                    AppActionCallback(viewModel, 5),
                )
            }
        }
    }
}
