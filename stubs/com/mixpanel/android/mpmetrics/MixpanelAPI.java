// Stand-in for Mixpanel's MixpanelAPI: events are logged and kept in memory (with the distinct id they were sent under).
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MixpanelAPI {
    private static final Map<String, MixpanelAPI> instances = new HashMap<>();
    public final List<Event> events = new ArrayList<>();
    private String distinctId = "$device:" + UUID.randomUUID();

    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final String distinctId;

        Event(String name, JSONObject properties, String distinctId) {
            this.name = name;
            this.properties = properties;
            this.distinctId = distinctId;
        }
    }

    /**
     * The context and trackAutomaticEvents are ignored, so no automatic events are tracked
     * whatever the flag says.
     */
    public static synchronized MixpanelAPI getInstance(Context context, String token, boolean trackAutomaticEvents) {
        MixpanelAPI api = instances.get(token);
        if (api == null) {
            api = new MixpanelAPI();
            instances.put(token, api);
        }
        return api;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject copy;
        try {
            // Only the caller's properties are kept; Mixpanel would add its own, such as time and
            // distinct_id.
            copy = properties == null ? new JSONObject() : new JSONObject(properties.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Log.i("MixpanelAPI", distinctId + " " + eventName + " " + copy);
        events.add(new Event(eventName, copy, distinctId));
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }
}
