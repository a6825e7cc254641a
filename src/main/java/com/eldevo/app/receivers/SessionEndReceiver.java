/*
 * Reports a session-end broadcast to Mixpanel with its SESSION_ID, PACKAGE_NAME, APP_ID and
 * REQUEST_CODE extras, then asks DataStoreManager to remove the stored alarm for that session. A
 * null intent leaves every property null instead of failing.
 */
package com.eldevo.app.receivers;

import app.core.DataStoreManager;
import app.core.MixpanelManager;
import com.eldevo.app.BuildConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;


public final class SessionEndReceiver extends BroadcastReceiver {
    public final String logTag = "SessionEndReceiver";

    @Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			final String sessionId = intent != null ? intent.getStringExtra("SESSION_ID") : null;

			final String receivedMessage = "onReceive sessionId=" + sessionId;
			if (BuildConfig.LOG_ENABLED) {
				Log.d(logTag, receivedMessage);
			}

			final String packageId = intent != null ? intent.getStringExtra("PACKAGE_NAME") : null;
			final String appIdExtra = intent != null ? intent.getStringExtra("APP_ID") : null;
			// getIntExtra yields -1 when REQUEST_CODE is absent, so an intent without it reports
			// requestCode -1, while a null intent reports null.
			final Integer requestCode = intent != null ? Integer.valueOf(intent.getIntExtra("REQUEST_CODE", -1)) : null;

			// JSONObject.put drops a key whose value is null, so missing extras are left out of
			// the event rather than sent as null.
			final JSONObject properties = new JSONObject();
			properties.put("sessionId", sessionId);
			properties.put("package", packageId);
			properties.put("appId", appIdExtra);
			properties.put("requestCode", requestCode);
			MixpanelManager.track("sessionEndReceived", properties);

			// With no session id there is no alarm to name, so only the event is recorded.
			if (sessionId != null) {
				final String removeMessage = "removeSessionAlarm sessionId=".concat(sessionId);
				if (BuildConfig.LOG_ENABLED) {
					Log.d("DataStoreManager", removeMessage);
				}

				// Launches the alarm removal in the data store's scope.
				DataStoreManager.removeSessionAlarm(sessionId);
			}
		} catch (final JSONException e) {
			// A JSONException from the put calls propagates out of onReceive unchecked instead of
			// being swallowed.
			throw rethrowUnchecked(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
		// The unchecked cast lets the original exception be thrown unchanged; the RuntimeException
		// return type only lets callers write throw in front of the call.
		throw (T) thrown;
	}
}
