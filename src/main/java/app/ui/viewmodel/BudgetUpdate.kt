package app.ui.viewmodel

import app.core.DataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Stores [budget] as the budget of the saved app with [appId], if there is one. */
class BudgetUpdate(private val appId: String, private val budget: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the current snapshot once, so a write made between this read and the save can be
        // overwritten by this copy.
        val apps = DataStoreManager.getSavedApps().first()
        // Does nothing when no saved app has this id.
        val app = apps.firstOrNull { it.id == appId } ?: return
        val updated = app.copy(budget = budget)
        DataStoreManager.saveApps(listOf(updated))
    }
}
