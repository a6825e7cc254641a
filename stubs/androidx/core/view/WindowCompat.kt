// Stand-in: androidx.core's WindowCompat / WindowInsetsControllerCompat, over the framework insets controller.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

object WindowCompat {
    /**
     * Ignores view; androidx passes it to the controller it builds.
     */
    @JvmStatic
    fun getInsetsController(window: Window, view: View) = WindowInsetsControllerCompat(window)
}

class WindowInsetsControllerCompat(private val window: Window) {
    var isAppearanceLightStatusBars: Boolean
        get() = window.insetsController?.systemBarsAppearance?.and(LIGHT) == LIGHT
        set(value) {
            window.insetsController?.setSystemBarsAppearance(if (value) LIGHT else 0, LIGHT)
        }

    private companion object {
        const val LIGHT = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    }
}
