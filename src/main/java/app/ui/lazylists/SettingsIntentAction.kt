/*
 * Opens a system settings screen, or a web page, from the given Context, chosen by kind. invoke
 * calls openSettings and then returns Unit. Each branch of openSettings except kind 8 records an
 * analytics event before it builds its intent and starts the activity.
 */
package app.ui.lazylists

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import app.core.MixpanelManager

/**
 * The kind selects the screen: 3 is usage access, 4 is the overlay permission, 5 and 8 ask to
 * ignore battery optimization, 6 is exact alarms, 7 is notification settings, and any other value
 * is the privacy policy page.
 */
class SettingsIntentAction(
    val kind: Int,
    val context: Context,
) : Function0<Any> {
    /**
     * Every kind opens a screen and returns Unit (the library kinds 0 to 2 stay in the pending copy).
     */
    override fun invoke(): Any {
        openSettings()
        return Unit
    }

    fun openSettings() {
        when (kind) {
            3 -> {
                MixpanelManager.trackEvent("openPackageUsagePermissionRequest")
                val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                context.startActivity(intent)

            }
            4 -> {
                MixpanelManager.trackEvent("openOverlayPermissionRequest")
                // The package: URI targets this app's own overlay permission rather than the
                // general list.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context.packageName}")
                )
                context.startActivity(intent)

            }
            5 -> {
                MixpanelManager.trackEvent("openDisableBatteryOptimization")
                // The battery-optimization request needs the app's package URI as data to know
                // which app to exempt.
                val intent = Intent().apply {
                    action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    data = Uri.parse("package:${context.packageName}")
                }
                context.startActivity(intent)
            }
            6 -> {
                MixpanelManager.trackEvent("openExactAlarmPermissionRequest")
                // The exact-alarm settings action exists only from API level S. On older releases
                // the event is still tracked, but no screen opens.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return Unit

                val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                context.startActivity(intent)

            }
            7 -> {
                MixpanelManager.trackEvent("openNotificationPermissionRequest")
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                    // EXTRA_APP_PACKAGE tells the notification settings screen which app to show.
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
                context.startActivity(intent)
            }
            8 -> {
                // Builds the same intent as kind 5 but records no analytics event.
                val intent = Intent().apply {
                    action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    data = Uri.parse("package:${context.packageName}")
                }
                context.startActivity(intent)

            }
            else -> {
                // Every kind not matched above, including 0 to 2, opens the privacy policy in a
                // browser.
                MixpanelManager.trackEvent("clickedSettingsPrivacyPolicy")
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://docs.workspace.example/Privacy-Policy")
                )
                context.startActivity(browserIntent)

            }
        }

    }
}
