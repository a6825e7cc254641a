package app.collectors

import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.SavedApp
import kotlinx.coroutines.flow.FlowCollector

/** Keeps the latest saved app (null when none matches) on the breathe screen (kind 3, the only one called). */
class ActivityCollector(private val activity: BreatheScreenActivity, private val kind: Int) : FlowCollector<SavedApp?> {
    /**
     * Each emission overwrites savedApp, including with null.
     */
    override suspend fun emit(value: SavedApp?) {
        activity.savedApp = value
    }
}
