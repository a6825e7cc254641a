/*
 * Gives static access to one shared DataStore and one coroutine scope. The read methods wrap the
 * store's data flow in a SyncStore or MappedFlow, each tagged by a different number. The write
 * methods pass a new action object, together with managerScope, to i_2.r0. Both dataStore and
 * managerScope must be assigned before use, because every method checks its field and ends in an
 * exception when that field is null. Separately, getMutex hands out one object per key from a
 * synchronized cache.
 */
package app.core;

import android.util.Log;

import app.datastore.sync.DataStore;
import app.datastore.sync.SyncStore;
import com.eldevo.app.BuildConfig;
import com.eldevo.app.data.Challenge;
import com.eldevo.app.data.User;

import f4.e_2;
import rc.a_2;
import lb.b_2;
import sb.i_2;

import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class DataStoreManager {
    /**
     * Keyed cache of stores; a LinkedHashMap read and filled only under the class lock.
     */
    public static final LinkedHashMap cache = new LinkedHashMap();
    /**
     * Must be set before any getter or updateChallenge is called; the getters read it without
     * taking the class lock.
     */
    public static DataStore dataStore;
    public static CoroutineScope managerScope;

    // One entry per key, created on first request and reused afterwards.
    public static final synchronized a_2 getMutex(e_2 key) {
        LinkedHashMap cache = DataStoreManager.cache;
        Object store = cache.get(key);
        if (store == null) {
            store = rc.e_2.a();
            // Entries are never removed, so the map grows by one for each distinct key; keys are
            // matched by equals and hashCode.
            cache.put(key, store);
        }
        return (a_2) store;
    }

    public static MappedFlow getSavedApp(String appId) {
        b_2.m0(appId, "appId");
        DataStore dataStore = DataStoreManager.dataStore;
        // When dataStore is unset, the throw null after b_2.q1 makes sure the method exits with an
        // exception and never returns a flow.
        if (dataStore == null) {
            b_2.q1("dataStore");
            throw null;
        }
        Flow flow = dataStore.getData();
        // Mode 0 makes MappedFlow cast appId to a String when the flow is collected.
        return new MappedFlow(flow, appId, 0);
    }

    public static SyncStore getAppUsesToday() {
        DataStore dataStore = DataStoreManager.dataStore;
        if (dataStore == null) {
            b_2.q1("dataStore");
            throw null;
        }
        Flow flow = dataStore.getData();
        // All five SyncStore getters wrap the same data flow and differ only in the int they pass.
        return new SyncStore(flow, 5);
    }

    public static SyncStore getChallengeStore() {
        DataStore dataStore = DataStoreManager.dataStore;
        if (dataStore == null) {
            b_2.q1("dataStore");
            throw null;
        }
        Flow flow = dataStore.getData();
        return new SyncStore(flow, 8);
    }

    public static SyncStore getSavedApps() {
        DataStore dataStore = DataStoreManager.dataStore;
        if (dataStore == null) {
            b_2.q1("dataStore");
            throw null;
        }
        Flow flow = dataStore.getData();
        return new SyncStore(flow, 4);
    }

    public static SyncStore getSessionAlarms() {
        DataStore settingsDataStore = DataStoreManager.dataStore;
        if (settingsDataStore == null) {
            b_2.q1("dataStore");
            throw null;
        }
        Flow flow = settingsDataStore.getData();
        return new SyncStore(flow, 9);
    }

    public static SyncStore getUser() {
        DataStore dataStore = DataStoreManager.dataStore;
        if (dataStore == null) {
            b_2.q1("dataStore");
            throw null;
        }
        Flow flow = dataStore.getData();
        return new SyncStore(flow, 3);
    }

    public static void saveApps(List newApps) {
        b_2.m0(newApps, "newApps");
        CoroutineScope scope = DataStoreManager.managerScope;
        if (scope == null) {
            b_2.q1("managerScope");
            throw null;
        }
        i_2.r0(scope, null, 0, new MergeSavedAppsAction(newApps, null), 3);
    }

    public static void saveUser(User user) {
        b_2.m0(user, "user");
        CoroutineScope scope = DataStoreManager.managerScope;
        if (scope == null) {
            b_2.q1("managerScope");
            throw null;
        }
        i_2.r0(scope, null, 0, new SaveUserCoroutine(user, null), 3);
    }

    public static void updateChallenge(Challenge challenge) {
        b_2.m0(challenge, "challenge");
        // getChallengeStore runs before the scope check, even when logging is off, so
        // updateChallenge also needs dataStore to be set; the message shows the store object, not
        // the challenge.
        String message = "updateChallenge " + getChallengeStore();
        b_2.m0(message, "message");
        Boolean logEnabled = BuildConfig.LOG_ENABLED;
        b_2.l0(logEnabled, "LOG_ENABLED");
        if (logEnabled) {
            Log.d("DataStoreManager", message);
        }
        CoroutineScope scope = DataStoreManager.managerScope;
        if (scope == null) {
            b_2.q1("managerScope");
            throw null;
        }
        i_2.r0(scope, null, 0, new SaveChallengeAction(challenge, null), 3);
    }
}
