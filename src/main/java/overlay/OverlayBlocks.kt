package overlay

import android.app.Notification
import android.content.pm.ServiceInfo
import android.os.Build
import android.view.View
import android.widget.TextView
import app.core.AppMonitorManager
import app.core.DataStoreManager
import com.eldevo.app.R
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.services.AppMonitorService
import com.eldevo.app.services.OverlayService
import kotlinx.coroutines.CoroutineScope

/** Keeps the overlay's saved apps and its blocked app from the store, and the uses line with them. */
class InitOverlayBlock(private val service: OverlayService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DataStoreManager.getSavedApps().collect { apps ->
            service.savedApps = apps
            service.savedApp = apps.firstOrNull { it.id == service.blockedAppId }
            showUsesToday(service)
        }
    }
}

/** Keeps today's uses per app id from the store, and the uses line with them. */
class OverlayUsesBlock(private val service: OverlayService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DataStoreManager.getAppUsesToday().collect { uses ->
            service.usesByAppId = uses
            showUsesToday(service)
        }
    }
}

/** Keeps the overlay service in the foreground while it draws, with the monitor's notification channel. */
class OverlayForegroundBlock(private val service: OverlayService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val notification = Notification.Builder(service, AppMonitorService.CHANNEL_ID)
            .setContentTitle(service.getString(R.string.app_monitor_notification_title))
            .setSmallIcon(R.drawable.app_monitor_notification_icon)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.startForeground(OVERLAY_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            service.startForeground(OVERLAY_NOTIFICATION_ID, notification)
        }
    }
}

private const val OVERLAY_NOTIFICATION_ID = 2

/** "Uses today: N of budget" on the shown overlay, once the blocked app is known. */
internal fun showUsesToday(service: OverlayService) {
    val app = service.savedApp ?: return
    val budgetedUsesToday = AppMonitorManager.overlayView?.findViewById<TextView>(R.id.budgetedUsesToday) ?: return
    val uses = (service.usesByAppId[app.id] as AppUsesForDay?)?.uses ?: OverlayService.DEFAULT_VALUE
    budgetedUsesToday.text = service.getString(R.string.sessionEnded_usesToday, uses, app.budget)
}

/** Continue dismisses the overlay: the service stops and onDestroy removes the view. */
class ContinueClickListener(private val service: OverlayService) : View.OnClickListener {
    override fun onClick(v: View?) {
        service.stopSelf()
    }
}
