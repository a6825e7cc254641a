package app.breathe

import app.core.DataStoreManager
import app.overlay.ActionFlowHandler
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.SavedApp

class SaveSessionCoroutine(val app: SavedApp, val activity: BreatheScreenActivity) {
    suspend fun run(){
        // Suspends while the session alarms keep emitting; each value is handled with kind 3.
        DataStoreManager.getSessionAlarms().collect(ActionFlowHandler(3, app, activity))
    }
}
