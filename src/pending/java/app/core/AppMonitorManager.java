package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.eldevo.app.services.AppMonitorService;

import app.prefs.PreferenceKey;
import app.startup.AppConfig;
import app.util.ParcelChecks;

import org.json.JSONObject;

/**
 * Waits here until AppMonitorService comes in: the start and stop of the monitor service.
 */
public abstract class AppMonitorManager {

    /**
     * Stops and then starts the monitor service.
     */
    public static void restartAppMonitor(Context context) {
        ParcelChecks.checkNotNullParameter(context, "context");
        // Each step has its own try, so a failed stop still lets the start run.
        try {
            Boolean logEnabled = AppConfig.LOG_ENABLED;
            ParcelChecks.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
            if (logEnabled) {
                Log.d("AppMonitorManager", "stopAppMonitor");
            }
            context.stopService(new Intent(context, AppMonitorService.class));
        } catch (Exception e) {
            JSONObject defaults = MixpanelManager.defaultProps;
            String message = e.getMessage();
            // When the exception has no message, "unknown error" is sent as the context.
            MixpanelManager.trackError("stopAppMonitorFailed", message != null ? message : "unknown error", 4);
            String message2 = "Failed to stop AppMonitorService: " + e.getMessage();
            ParcelChecks.checkNotNullParameter(message2, "message");
            Boolean logEnabled2 = AppConfig.LOG_ENABLED;
            ParcelChecks.checkNotNullExpressionValue(logEnabled2, "LOG_ENABLED");
            if (logEnabled2) {
                Log.e("AppMonitorManager", message2);
            }
        }
        try {
            Boolean logEnabled3 = AppConfig.LOG_ENABLED;
            ParcelChecks.checkNotNullExpressionValue(logEnabled3, "LOG_ENABLED");
            if (logEnabled3) {
                Log.d("AppMonitorManager", "startAppMonitor");
            }
            // Uses a foreground service start; a thrown exception is tracked and logged, not
            // passed to the caller.
            context.startForegroundService(new Intent(context, AppMonitorService.class));
        } catch (Exception e2) {
            JSONObject defaults2 = MixpanelManager.defaultProps;
            String message3 = e2.getMessage();
            MixpanelManager.trackError("startAppMonitorFailed", message3 != null ? message3 : "unknown error", 4);
            String message4 = "Failed to start AppMonitorService: " + e2.getMessage();
            ParcelChecks.checkNotNullParameter(message4, "message");
            Boolean logEnabled4 = AppConfig.LOG_ENABLED;
            ParcelChecks.checkNotNullExpressionValue(logEnabled4, "LOG_ENABLED");
            if (logEnabled4) {
                Log.e("AppMonitorManager", message4);
            }
        }
    }
}
