/*
 * Handles a broadcast by recording a Mixpanel event and restarting the app monitor through
 * AppMonitorManager; the intent and its action are never read. An Error raised by either call is
 * caught and reported to Mixpanel as bootReceiverFailed, using the error's toString when it has no
 * message.
 */
package com.eldevo.app.receivers;

import app.core.AppMonitorManager;
import app.core.MixpanelManager;
import com.eldevo.app.BuildConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class BootReceiver extends BroadcastReceiver {
	public final String logTag = "BootReceiver";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (BuildConfig.LOG_ENABLED) {
			Log.d(logTag, "onReceive");
		}

		try {
			MixpanelManager.trackEvent("bootReceiverBootCompleted");

			AppMonitorManager.restartAppMonitor(context);
		} catch (final Error e) {
			final String message = e.getMessage();
			MixpanelManager.trackError("bootReceiverFailed", message == null ? e.toString() : message);

			String logMessage = e.getMessage();
			if (logMessage == null) {
				logMessage = e.toString();
			}
			if (BuildConfig.LOG_ENABLED) {
				Log.e("bootReceiverFailed", logMessage);
			}
		}
	}
}
