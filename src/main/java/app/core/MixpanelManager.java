/*
 * Static wrapper over the MixpanelAPI held in mixpanel. While that field is null, track, identify
 * and trackError send nothing, though track and trackError still write to the log when logging is
 * enabled. Events go out prefixed with android_, and every error shares the single event name
 * android_error, with its type and context as properties. defaultProps is built once in the static
 * initialiser and holds only client=android.
 */
package app.core;

import android.util.Log;

import com.eldevo.app.BuildConfig;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class MixpanelManager {

    public static MixpanelAPI mixpanel;
    public static final JSONObject defaultProps;

    static {
        // JSONObject.put declares JSONException, so the initialiser rethrows it unchecked through
        // sneakyThrow.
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
        if (BuildConfig.LOG_ENABLED) {
            Log.d("MixpanelManager", message);
        }
        MixpanelAPI tracker = mixpanel;
        if (tracker != null) {
            // Example: track("open", props) sends the event android_open.
            tracker.track("android_".concat(eventName), props);
        }
    }

    /**
     * Does nothing when there is no tracker.
     */
    public static void identify(String id) {
        MixpanelAPI tracker = mixpanel;
        if (tracker != null) {
            tracker.identify(id);
        }
    }

    /**
     * The form Kotlin callers use: the caller's context with fresh props.
     */
    public static void trackError(String type, String context) {
        trackError(type, context, 4);
    }

    // Bit 2 of defaults replaces the context with "", bit 4 supplies fresh props.
    public static void trackError(String type, String context, int defaults) {
        try {
            // Example: flags 6 (2 and 4) blank the context and supply new props, while flags 4
            // keep the caller's context.
            if ((defaults & 2) != 0) {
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
            String message = "ERROR: " + type + " " + context + " " + props;
            if (BuildConfig.LOG_ENABLED) {
                Log.e("MixpanelManager", message);
            }
            // type and context are added after the log line is built, so the log shows props
            // without them.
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
        // The event carries an empty props object, and defaultProps is not merged in here.
        track(eventName, new JSONObject());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
