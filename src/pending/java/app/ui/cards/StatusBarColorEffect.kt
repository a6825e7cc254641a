/*
 * Applies a colour to the system status bar, and optionally to the navigation bar, through the
 * activity window. It also forces light status-bar icons and makes the status bars visible.
 */
package app.ui.cards

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class StatusBarColorEffect(private val context: Context, private val view: View, private val color: Color, private val useNavigationBarColor: Boolean?) : Lambda<Unit>(0),
    Function0<Unit> {

    override fun invoke() {
        // A context that is not an Activity has no window here, so the whole effect does nothing.
        if (context is Activity) {
            val window = context.window
            val controller = WindowInsetsControllerCompat(window, view)

            window.statusBarColor = color.toArgb()
            // Only an explicit true also paints the navigation bar; null and false leave it as it
            // is.
            if (useNavigationBarColor == true) window.navigationBarColor = color.toArgb()
            // Turning off the light appearance gives light icons on any background colour.
            controller.isAppearanceLightStatusBars = false
            // The status bars are shown even if something hid them earlier.
            controller.show(WindowInsetsCompat.Type.statusBars())
        }
    }
}
