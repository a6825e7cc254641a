/*
 * Records the received broadcast's action in Mixpanel, then restarts the app monitor. An Error
 * from either step is tracked as updateReceiverFailed and logged when logging is enabled, while a
 * JSONException from building the properties is rethrown unchecked.
 */
package com.eldevo.app.receivers;

import app.core.AppMonitorManager;
import app.core.MixpanelManager;
import com.eldevo.app.BuildConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateReceiver extends BroadcastReceiver {

	public final String logTag = "UpdateReceiver";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (BuildConfig.LOG_ENABLED) {
			Log.d(logTag, "onReceive");
		}

		try {
			final JSONObject properties = new JSONObject();
			// The intent must be non-null here; a null action is left out of the properties by
			// put.
			properties.put("action", intent.getAction());
			MixpanelManager.track("updateReceiverOnReceive", properties);

			// Runs only after the event is tracked, so a JSONException skips the restart.
			AppMonitorManager.restartAppMonitor(context);
		} catch (final Error e) {
			final String message = e.getMessage();
			MixpanelManager.trackError("updateReceiverFailed", message == null ? e.toString() : message);

			String logMessage = e.getMessage();
			if (logMessage == null) {
				logMessage = e.toString();
			}
			if (BuildConfig.LOG_ENABLED) {
				Log.e("updateReceiverFailed", logMessage);
			}
		} catch (final JSONException e) {
			throw rethrowUnchecked(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
