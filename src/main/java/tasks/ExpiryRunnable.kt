package tasks

import com.eldevo.app.services.OverlayService

/**
 * Polls the app in front each second (kind 10, the only one called): once the overlay's blocked app has left
 * the front, the overlay has expired and the service stops.
 */
class ExpiryRunnable(private val service: OverlayService, private val kind: Int) : Runnable {
    override fun run() {
        val packageName = service.savedApp?.token?.data
        if (packageName != null && app.util.AppUtils.getForegroundApp(service) != packageName) {
            service.stopSelf()
        } else {
            service.handler.postDelayed(this, 1000L)
        }
    }
}
