/*
 * Shows a full-screen overlay over another app, filled with that app's uses today against its
 * budget and a continue button. onStartCommand reads APP_ID, launches three coroutine blocks on a
 * main-thread supervisor scope, adds or reuses the overlay view held in AppMonitorManager and
 * posts an ExpiryRunnable on the main looper. It stops itself when the intent lacks APP_ID or the
 * foreground app differs from PACKAGE_NAME. onDestroy removes the shared view, cancels the job and
 * unposts the runnable, and copes with a start that never got past the first check.
 */
package com.eldevo.app.services;

import app.core.AppMonitorManager;
import app.core.MixpanelManager;
import com.eldevo.app.BuildConfig;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import overlay.ContinueClickListener;
import overlay.InitOverlayBlock;
import overlay.OverlayForegroundBlock;
import overlay.OverlayUsesBlock;

import com.eldevo.app.R;
import com.eldevo.app.data.AppUsesForDay;
import com.eldevo.app.data.SavedApp;

import tasks.ExpiryRunnable;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.json.JSONObject;

import app.util.AppUtils;

import java.util.concurrent.CancellationException;

public final class OverlayService extends Service {
    /**
     * Posted on handler in onStartCommand and unposted in onDestroy; both stay null until a start
     * passes the app-id check.
     */
    public ExpiryRunnable runnable;
    public Handler handler;
    /**
     * Starts empty, so the uses lookup gives null and the text shows DEFAULT_VALUE until the map
     * is replaced.
     */
    public Map usesByAppId = MapsKt.emptyMap();
    /**
     * Only read here; while null the uses text keeps its inflated content.
     */
    public SavedApp savedApp;

    public String blockedAppId;
    public List savedApps;
    public final CompletableJob job;
    public final CoroutineScope scope;

    public final String logTag = "OverlayService";

    public OverlayService() {
        // A supervisor job keeps one failing child from cancelling the sibling blocks, and the
        // Main dispatcher runs the blocks on the main thread unless they switch.
        job = SupervisorKt.SupervisorJob(null);
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
    }

    /**
     * Shown as the use count when usesByAppId has no entry for the app.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public IBinder onBind(final Intent intent) {
        // Binding is not supported; the service works only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (BuildConfig.LOG_ENABLED) {
            Log.d(logTag, "onCreate");
        }
    }

    @Override
    public void onDestroy() {
        if (BuildConfig.LOG_ENABLED) {
            Log.d(logTag, "onDestroy");
        }

        // The overlay view is shared through AppMonitorManager; clearing it lets the next start
        // inflate and add a fresh one.
        // After an early return in onStartCommand there is no view, handler or runnable.
        if (AppMonitorManager.overlayView != null) {
            AppMonitorManager.windowManager.removeView(AppMonitorManager.overlayView);
        }
        AppMonitorManager.overlayView = null;

        // Cancelling the job cancels every block launched in scope, so none outlives the service.
        job.cancel((CancellationException) null);

        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        if (BuildConfig.LOG_ENABLED) {
            Log.d(logTag, "onStartCommand");
        }

        super.onStartCommand(intent, flags, startId);

        final String appIdExtra = intent != null ? intent.getStringExtra("APP_ID") : null;

        // Both the missing-intent and missing-extra cases stop before any view or handler exists,
        // and the tracked error says which one occurred.
        if (appIdExtra == null) {
            if (intent == null) {
                MixpanelManager.trackError("overlayServiceOnStartMissingIntent", "");
            } else {
                MixpanelManager.trackError("overlayServiceOnStartMissingAppId", "");
            }

            stopSelf();

            // START_NOT_STICKY means the system does not recreate the service for this start after
            // its process is killed.
            return START_NOT_STICKY;
        }

        // The extra is known non-null by now, so blockedAppId ends up equal to appIdExtra.
        if (intent != null) {
            String stringExtra = intent.getStringExtra("APP_ID");
            if (stringExtra != null) {
                blockedAppId = stringExtra;
            }
        }

        // Each block is launched in the service scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitOverlayBlock(this));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OverlayUsesBlock(this));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OverlayForegroundBlock(this));

        // Reusing the shared view means a repeated start updates the existing overlay rather than
        // adding a second window.
        View overlayView = AppMonitorManager.overlayView;

        if (overlayView == null) {
            // Fills both dimensions with a translucent pixel format; not focusable, so key
            // input is not captured.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
            // With a null parent the root's layout params are ignored; the params above decide the
            // window size.
            overlayView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.overlay_layout, null);

            // addView fails if the app lacks permission to draw overlays, which
            // TYPE_APPLICATION_OVERLAY requires.
            AppMonitorManager.windowManager.addView(overlayView, params);
            AppMonitorManager.overlayView = overlayView;
        }

        // Read once into a local so the null check and the later getId and getBudget calls use the
        // same object.
        final SavedApp blockedApp = savedApp;

        if (blockedApp != null) {
            final TextView budgetedUsesToday = overlayView.findViewById(R.id.budgetedUsesToday);

            if (budgetedUsesToday != null) {
                final AppUsesForDay usesForApp = (AppUsesForDay) usesByAppId.get(blockedApp.getId());

                // With 3 uses recorded and a budget of 5, the resource is formatted with 3 and 5;
                // with no map entry, with 0 and 5.
                budgetedUsesToday.setText(getString(R.string.sessionEnded_usesToday, usesForApp != null ? usesForApp.getUses() : DEFAULT_VALUE, blockedApp.getBudget()));
            }
        }

        final Button continueButton = overlayView.findViewById(R.id.continueButton);

        if (continueButton != null) {
            continueButton.setOnClickListener(new ContinueClickListener(this));
        }

        // The handler and runnable are replaced on each start command.
        handler = new Handler(Looper.getMainLooper());

        runnable = new ExpiryRunnable(this, 10);

        handler.post(runnable);

        // The intent is non-null here, since a null intent returned earlier.
        final String packageNameExtra = intent.getStringExtra("PACKAGE_NAME");

        final String foregroundPackage = AppUtils.getForegroundApp(this);

        // areEqual treats two nulls as equal, so a missing PACKAGE_NAME matches only when no
        // foreground app is found. A mismatch stops after the view and runnable are in place, and
        // onDestroy then removes them.
        if (!Intrinsics.areEqual(foregroundPackage, packageNameExtra)) {
            final String stopMessage = "stopping self in onStartCommand: " + packageNameExtra + " extra does not match foreground app";
            if (BuildConfig.LOG_ENABLED) {
                Log.d(logTag, stopMessage);
            }

            stopSelf();

            return START_NOT_STICKY;
        } else {
            final Map properties = MapsKt.mapOf(new Pair("appId", blockedAppId));
            MixpanelManager.track("sessionEndedOverlayAppeared", new JSONObject(properties));
        }

        // START_REDELIVER_INTENT restarts the service with this same intent if the process is
        // killed, so APP_ID is present again.
        return START_REDELIVER_INTENT;
    }
}
