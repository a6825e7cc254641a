package app.ui.lazylists

import android.util.Log

import androidx.navigation.NavController
import com.eldevo.app.BuildConfig

class NavigationClickAction(
    val navController: NavController,
    val kind: Int,
) : Function0<Any> {
    /**
     * Runs onClick and returns Unit.
     */
    override fun invoke() {
        onClick()
    }

    fun onClick() {
        // Kinds 0 and 2 go back, kind 1 opens addApp, and kind 3 and any kind above 4 navigate to
        // home.
        when (kind) {
            0 -> {
                navController.popBackStack()
            }
            1 -> {
                // The debug line is written only when LOG_ENABLED is set; navigation happens
                // either way.
                if (BuildConfig.LOG_ENABLED) {
                    Log.d("Navigation", "clicked add app")
                }
                navController.navigate("addApp")
            }
            2 -> {
                navController.popBackStack()
            }
            3 -> {
                navController.navigate("home")
            }
            4 -> {
                // Goes home when nothing was popped
                if (!navController.popBackStack()) {
                    navController.navigate("home")
                }
            }
            else -> {
                navController.navigate("home")
            }
        }

    }
}
