package app.ui.viewmodel

import app.core.DataStoreManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/** Stores [sessionLengths] as the session lengths of the saved app with [appId], if there is one. */
class SessionLengthsUpdate(private val appId: String, private val sessionLengths: List<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the current snapshot once; only the matching app is written back.
        val apps = DataStoreManager.getSavedApps().first()
        val app = apps.firstOrNull { it.id == appId } ?: return
        // The list is stored as given; its elements are not checked here.
        val updated = app.copy(sessionLengths = sessionLengths)
        DataStoreManager.saveApps(listOf(updated))
    }
}
