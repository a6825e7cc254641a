/*
 * Collects the saved app for the given id into an ActivityCollector of kind 3, so run suspends for
 * as long as that flow keeps emitting.
 */
package app.breathe

import app.collectors.ActivityCollector
import app.core.DataStoreManager
import com.eldevo.app.activities.BreatheScreenActivity

class SessionDataLoader(val activity: BreatheScreenActivity, val appId: String){
    suspend fun run(){
        DataStoreManager.getSavedApp(appId).collect(
            ActivityCollector(activity, 3)
        )
    }
}
