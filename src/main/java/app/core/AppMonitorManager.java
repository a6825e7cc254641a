/*
 * Restarting the monitor means stopping AppMonitorService and then starting it as a foreground
 * service. Each step has its own try block, so a failed stop still lets the start go ahead. Either
 * failure is reported to MixpanelManager.trackError and, when LOG_ENABLED is on, to the error log.
 * Neither is rethrown, so callers cannot tell whether the restart worked. The string keys are the
 * ones the Save*Task edit lambdas write into DataStore preferences, and lastErrorReportKey is the
 * only one that holds a Long.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.eldevo.app.BuildConfig;
import com.eldevo.app.services.AppMonitorService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the preference keys, the shared overlay view and window manager, and the restart of the monitor service.
 */
public abstract class AppMonitorManager {
    public static View overlayView;
    public static WindowManager windowManager;
    /**
     * Key names are the stored identifiers, so renaming one orphans any values already saved under
     * the old name.
     */
    public static final Preferences.Key<String> savedAppsKey = PreferencesKeys.stringKey("saved_apps");
    public static final Preferences.Key<String> appUsesTodayKey = PreferencesKeys.stringKey("app_uses_today");
    public static final Preferences.Key<String> sessionAlarmsKey = PreferencesKeys.stringKey("session_alarms");
    public static final Preferences.Key<String> userKey = PreferencesKeys.stringKey("user");
    public static final Preferences.Key<String> localGoalKey = PreferencesKeys.stringKey("local_goal");
    public static final Preferences.Key<String> challengesKey = PreferencesKeys.stringKey("challenges");
    public static final Preferences.Key<Long> lastErrorReportKey = PreferencesKeys.longKey("last_error_report");

    public static void restartAppMonitor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (BuildConfig.LOG_ENABLED) {
                Log.d("AppMonitorManager", "stopAppMonitor");
            }
            context.stopService(new Intent(context, AppMonitorService.class));
        } catch (Exception e) {
            String reason = e.getMessage();
            // A null exception message becomes "unknown error", and flag 4 makes trackError build
            // fresh props.
            MixpanelManager.trackError("stopAppMonitorFailed", reason != null ? reason : "unknown error", 4);
            String message = "Failed to stop AppMonitorService: " + e.getMessage();
            if (BuildConfig.LOG_ENABLED) {
                Log.e("AppMonitorManager", message);
            }
        }
        try {
            if (BuildConfig.LOG_ENABLED) {
                Log.d("AppMonitorManager", "startAppMonitor");
            }
            // startForegroundService needs API 26 or higher, and the started service must call
            // startForeground soon after or the system stops it.
            context.startForegroundService(new Intent(context, AppMonitorService.class));
        } catch (Exception e) {
            String reason = e.getMessage();
            MixpanelManager.trackError("startAppMonitorFailed", reason != null ? reason : "unknown error", 4);
            String message = "Failed to start AppMonitorService: " + e.getMessage();
            if (BuildConfig.LOG_ENABLED) {
                Log.e("AppMonitorManager", message);
            }
        }
    }
}
