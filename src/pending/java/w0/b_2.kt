/*
 * Runs one of two actions chosen by a, with every other field cast to the types that branch
 * expects. Mode 0 copies a saver, registry, key, value and inputs into a d_2 holder. When the
 * registry or key changed while an entry exists, it releases that entry, clears it and calls the
 * holder's d. Any other mode builds a SavedApp from the app selected in AddAppUiState and stores
 * it locally, replacing the first saved app unless told not to. It then sends a create request to
 * the server, logs an event and runs the callback held in d.
 */
package w0

import app.core.DataStoreManager
import app.core.MixpanelManager
import app.ui.viewmodel.AddAppUiState
import app.ui.viewmodel.AppActionCallback
import app.ui.viewmodel.ClearspaceViewModel
import app.util.TimeUtils
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SavedAppTokenData
import com.eldevo.app.data.serverbody.CreateAppParamsBody
import com.eldevo.app.managers.ServerManager
import n0.o3_2
import java.util.UUID

/**
 * The untyped fields mean different things per mode, and a value of the wrong type fails with
 * ClassCastException at the cast.
 */
class b_2(
    val b: Any?,
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val q: Any?,
    val a: Int
) : () -> Unit {

    override fun invoke() {
        when (a) {
            0 -> {
                val holder = b as d_2
                val saver = c as p_2
                val registry = d as l_2?
                val key = e as String
                val inputs = q as Array<Any?>
                var changed = false
                // Compared by identity, so a different but equal registry object still counts as a
                // change.
                if (holder.b !== registry) {
                    holder.b = registry
                    changed = true
                }
                if (holder.c != key) {
                    holder.c = key
                    changed = true
                }
                // Saver, value and inputs are overwritten every time without setting changed, so
                // only the registry or key trigger a release.
                holder.a = saver
                holder.d = f
                holder.e = inputs
                // A changed registry or key drops the old entry and registers again
                val entry = holder.f
                if (entry != null && changed) {
                    entry.a()
                    holder.f = null
                    holder.d()
                }
            }
            else -> {
                (b as l1.b_2).a(0)
                val stateElement = c as o3_2
                val selectedApp = (stateElement.value as AddAppUiState).selectedApp
                // With no selected app nothing is saved or sent, yet the event below is still
                // logged and d still runs.
                if (selectedApp != null) {
                    val overwrite = e as Boolean?
                    val existingApps = f as List<SavedApp>
                    val viewModel = q as ClearspaceViewModel
                    // The first saved app is replaced unless the flag is true
                    val existingApp = if (overwrite != true && existingApps.isNotEmpty()) {
                        existingApps.first()
                    } else {
                        null
                    }
                    val budget = (stateElement.value as AddAppUiState).selectedBudget
                    val id = existingApp?.id
                    val tokenData = SavedAppTokenData(data = selectedApp.packageName)
                    val sessionLengths = listOf(1, 2, 5, 10)
                    // The new record gets a fresh random id even when it replaces an existing app.
                    val uuid = UUID.randomUUID().toString()
                    val time = TimeUtils.formatDate(0)
                    val savedApp = SavedApp(
                        id = uuid,
                        token = tokenData,
                        budget = budget,
                        deviceId = ServerManager.deviceId ?: "",
                        domains = null,
                        sessionLengths = sessionLengths,
                        dateAdded = time,
                        interventionSetting = InterventionSetting.BREATHE_SCREEN_15,
                        emptyList(),
                        emptyList()
                    )
                    // Replacing deletes the old app by id, then overwrites stored apps with a list
                    // holding only the new one.
                    if (id != null) {
                        viewModel.deleteApp(id)
                        DataStoreManager.overwriteSavedApps(
                            listOf(savedApp)
                        )
                    } else {
                        DataStoreManager.saveApps(listOf(savedApp))
                    }
                    // Mirrors the saved fields, turning the token into a string and adding the
                    // current time zone offset.
                    val createAppParamsBody = CreateAppParamsBody(
                        token = savedApp.token.toString(),
                        id = savedApp.id,
                        deviceId = savedApp.deviceId,
                        budget = savedApp.budget,
                        domains = savedApp.domains,
                        sessionLengths = savedApp.sessionLengths,
                        interventionSetting = savedApp.interventionSetting,
                        timeZone = TimeUtils.getTimeZoneOffset(),
                        dateAdded = savedApp.dateAdded
                    )
                    ServerManager.handleResponse(
                        ServerManager.routes.createApp(createAppParamsBody), AppActionCallback(
                            viewModel, 0), AppActionCallback(viewModel, 1))
                }
                MixpanelManager.trackEvent("addAppFinishClicked")
                (d as () -> Any?).invoke()
            }
        }
    }
}
