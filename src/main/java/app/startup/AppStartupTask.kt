/*
 * Puts the alarm and window services into shared singletons, starts data-store setup, and
 * initializes Branch with logging on, as a suspend function given a coroutine scope.
 */
package app.startup

import app.core.AppGlobals
import app.core.AppMonitorManager
import app.core.DataStoreInitAction
import android.app.AlarmManager
import android.content.Context
import android.view.WindowManager
import com.eldevo.app.ClearspaceApp
import io.branch.referral.Branch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppStartupTask(val app: ClearspaceApp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppGlobals.alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Uses appScope rather than the given scope, so invoke does not wait for
        // DataStoreInitAction to finish.
        AppGlobals.appScope.launch { DataStoreInitAction() }

        AppMonitorManager.windowManager = app.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        Branch.getAutoInstance(app)
        Branch.enableLogging()
    }
}
