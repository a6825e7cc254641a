package app.ui.viewmodel

import app.core.DataStoreManager
import com.eldevo.app.data.InterventionSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Stores [setting] as the intervention setting of the saved app with [appId], if there is one. */
class InterventionSettingUpdate(private val appId: String, private val setting: InterventionSetting) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() reads only the current snapshot of the stored apps and does not keep collecting.
        val apps = DataStoreManager.getSavedApps().first()
        // An unknown appId leaves the store untouched rather than adding a new entry.
        val app = apps.firstOrNull { it.id == appId } ?: return
        val updated = app.copy(interventionSetting = setting)
        DataStoreManager.saveApps(listOf(updated))
    }
}
