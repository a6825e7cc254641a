package app.ui.lazylists

import android.util.Log

import app.config.AppConfig

class NavigationClickAction(
    val navController: t4.z_2,
    val kind: Int,
) : Function0<Any> {
    /**
     * Runs onClick and returns Unit.
     */
    override fun invoke() {
        onClick()
    }

    fun onClick() {
        // Kinds 0 and 2 call l(), kind 1 opens addApp, and kind 3 and any kind above 4 navigate to
        // home.
        when (kind) {
            0 -> {
                navController.l()
            }
            1 -> {
                // The debug line is written only when LOG_ENABLED is set; navigation happens
                // either way.
                if (AppConfig.LOG_ENABLED) {
                    Log.d("Navigation", "clicked add app")
                }
                t4.n_2.k(navController, "addApp", null, 6)
            }
            2 -> {
                navController.l()
            }
            3 -> {
                t4.n_2.k(navController, "home", null, 6)
            }
            4 -> {
                // Goes home when l() reports false
                if (!navController.l()) {
                    t4.n_2.k(navController, "home", null, 6)
                }
            }
            else -> {
                t4.n_2.k(navController, "home", null, 6)
            }
        }

    }
}
