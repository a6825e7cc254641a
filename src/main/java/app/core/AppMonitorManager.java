package app.core;

import android.view.View;
import android.view.WindowManager;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Holds the preference keys (the start and stop of the monitor service wait in src/pending).
 */
public abstract class AppMonitorManager {
    public static View overlayView;
    public static WindowManager windowManager;
    public static final Preferences.Key<String> savedAppsKey = PreferencesKeys.stringKey("saved_apps");
    public static final Preferences.Key<String> appUsesTodayKey = PreferencesKeys.stringKey("app_uses_today");
    public static final Preferences.Key<String> sessionAlarmsKey = PreferencesKeys.stringKey("session_alarms");
    public static final Preferences.Key<String> userKey = PreferencesKeys.stringKey("user");
    public static final Preferences.Key<String> localGoalKey = PreferencesKeys.stringKey("local_goal");
    public static final Preferences.Key<String> challengesKey = PreferencesKeys.stringKey("challenges");
    public static final Preferences.Key<Long> lastErrorReportKey = PreferencesKeys.longKey("last_error_report");
}
