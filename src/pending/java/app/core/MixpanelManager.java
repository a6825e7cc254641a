/*
 * Static Mixpanel wrapper with the same track, trackError and trackEvent behaviour as the main
 * MixpanelManager, but identify drives the tracker's TrackerIdentity and TrackerPeople itself.
 * identify skips a missing or opted-out tracker. On a new id, it saves that id as the distinct id,
 * keeps the replaced id as the anonymous id the first time, marks a user id as present and sends a
 * $identify event. The People profile is identified for every accepted id.
 */
package app.core;

import android.util.Log;

import com.eldevo.app.BuildConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.logging.ErrorLog;
import app.tracking.TrackerIdentity;
import app.tracking.TrackerPeople;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class MixpanelManager {

    public static MixpanelAPI mixpanel;
    public static final JSONObject defaultProps;

    static {
        try {
            JSONObject props = new JSONObject();
            props.put("client", "android");
            defaultProps = props;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static void track(String eventName, JSONObject props) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(props, "props");
        String message = "EVENT: " + eventName + " " + props;
        Intrinsics.checkNotNullParameter(message, "message");
        Boolean logEnabled = BuildConfig.LOG_ENABLED;
        // LOG_ENABLED is a boxed Boolean here and is checked for null before it is unboxed.
        Intrinsics.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d("MixpanelManager", message);
        }
        MixpanelAPI tracker = mixpanel;
        if (tracker != null) {
            // Example: trackEvent("open") sends android_open with empty props.
            tracker.track("android_".concat(eventName), props);
        }
    }

    public static void identify(String id) {
        MixpanelAPI tracker = mixpanel;
        if (tracker != null && !tracker.isOptedOut()) {
            TrackerIdentity lock = tracker.identity;
            // The outer lock on the identity makes the whole read-compare-write one step. The
            // nested blocks lock the same object again, which reentrant Java monitors allow.
            synchronized (lock) {
                TrackerIdentity identity = tracker.identity;
                String str;
                synchronized (identity) {
                    // Each block loads the identity first if it is not yet loaded, so the stored
                    // id is read before the ids are compared.
                    if (!identity.loaded) {
                        identity.load();
                    }
                    str = identity.distinctId;
                }
                // An unchanged id skips straight to the People update. Example: with abc stored,
                // identify("abc") only calls TrackerPeople.identify.
                if (!id.equals(str)) {
                    if (id.startsWith("$device:")) {
                        ErrorLog.error("MixpanelAPI.API", "Can't identify with '$device:' distinct_id.");
                        // Returning here also skips the People update.
                        return;
                    }
                    TrackerIdentity distinctIdentity = tracker.identity;
                    synchronized (distinctIdentity) {
                        if (!distinctIdentity.loaded) {
                            distinctIdentity.load();
                        }
                        distinctIdentity.distinctId = id;
                        distinctIdentity.save();
                    }
                    TrackerIdentity anonymousIdentity = tracker.identity;
                    synchronized (anonymousIdentity) {
                        if (!anonymousIdentity.loaded) {
                            anonymousIdentity.load();
                        }
                        // Only the first change records an anonymous id. Example: start as x, then
                        // identify u1 and then u2, and anonymousId stays x.
                        if (anonymousIdentity.anonymousId == null) {
                            anonymousIdentity.anonymousId = str;
                            anonymousIdentity.anonymousIdSet = true;
                            anonymousIdentity.save();
                        }
                    }
                    TrackerIdentity userIdentity = tracker.identity;
                    synchronized (userIdentity) {
                        if (!userIdentity.loaded) {
                            userIdentity.load();
                        }
                        // Set and saved on every id change.
                        userIdentity.userIdPresent = true;
                        userIdentity.save();
                    }
                    try {
                        JSONObject props = new JSONObject();
                        // The event carries the id being replaced. A JSON error is only logged,
                        // and the People update still runs.
                        props.put("$anon_distinct_id", str);
                        tracker.track("$identify", props);
                    } catch (JSONException e) {
                        ErrorLog.error("MixpanelAPI.API", "Could not track $identify event");
                    }
                }
                TrackerPeople.identify(tracker.people, id);
            }
        }
    }

    // Bit 2 of defaults replaces the context with "", bit 4 supplies fresh props.
    public static void trackError(String type, String context, int defaults) {
        try {
            if ((defaults & 2) != 0) {
                // Example: flags 6 blank the context and supply fresh props, while flags 4 keep
                // the caller's context.
                context = "";
            }
            JSONObject props;
            if ((defaults & 4) != 0) {
                props = new JSONObject();
            } else {
                props = null;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(props, "props");
            // The log line is built before type and context are put into props.
            String message = "ERROR: " + type + " " + context + " " + props;
            Intrinsics.checkNotNullParameter(message, "message");
            Boolean logEnabled = BuildConfig.LOG_ENABLED;
            Intrinsics.checkNotNullExpressionValue(logEnabled, "LOG_ENABLED");
            if (logEnabled) {
                Log.e("MixpanelManager", message);
            }
            props.put("type", type);
            props.put("context", context);
            MixpanelAPI tracker = mixpanel;
            if (tracker != null) {
                tracker.track("android_error", props);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static void trackEvent(String eventName) {
        track(eventName, new JSONObject());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
