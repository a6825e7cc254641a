/*
 * Keeps the main-screen state in a MutableStateFlow exposed read-only as uiState, and adds or
 * deletes tracked apps by first changing local storage through DataStoreManager and then posting
 * the matching request through ServerManager. Each request's responses go to AppActionCallback
 * instances, told apart by codes 0 to 3 passed with this view model.
 */
package app.ui.viewmodel;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import app.core.DataStoreManager;
import app.core.MixpanelManager;
import app.util.LogicalDayKt;

import com.eldevo.app.data.InterventionSetting;
import com.eldevo.app.data.SavedApp;
import com.eldevo.app.data.SavedAppTokenData;
import com.eldevo.app.data.serverbody.CreateAppParamsBody;
import com.eldevo.app.data.serverbody.DeleteAppParamsBody;
import com.eldevo.app.managers.ServerManager;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MainViewModel extends ViewModel {
    public final String tag;
    public final MutableStateFlow<MainUiState> state;
    public final StateFlow<MainUiState> uiState;
    public final PackageManager packageManager;

    public MainViewModel(PackageManager packageManager) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.packageManager = packageManager;
        this.tag = "ClearspaceViewModel";
        MainUiState initial = new MainUiState(null, false);
        MutableStateFlow<MainUiState> flow = StateFlowKt.MutableStateFlow(initial);
        this.state = flow;
        this.uiState = FlowKt.asStateFlow(flow);
        // Runs last, after state and uiState are assigned, so it receives a view model whose
        // fields are all set.
        MainStateLoaderKt.loadState(this);
    }

    public final void deleteApp(String id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        // The local copy is removed before the request is sent; the request carries the id and
        // today's epoch day from LogicalDayKt.
        DataStoreManager.deleteSavedApp(id);
        ServerManager.handleResponse(ServerManager.routes.deleteApp(new DeleteAppParamsBody(id, LogicalDayKt.todayEpochDay())), new AppActionCallback(this, 2), new AppActionCallback(this, 3));
    }

    /**
     * Saves the picked app with its daily budget and posts createApp. Unless overwrite is true (a
     * paying user), the first of existingApps is replaced: deleted, and the stored list overwritten
     * with only the new app.
     */
    public final void addApp(long budget, String appName, String packageName, Bitmap icon, Boolean overwrite, List<SavedApp> existingApps) {
        // A null overwrite counts as not true; e.g. overwrite null with apps [A, B] picks A, while
        // overwrite true or an empty list gives null.
        SavedApp existingApp = !Boolean.TRUE.equals(overwrite) && !existingApps.isEmpty() ? existingApps.get(0) : null;
        // The new app gets a random UUID id, the budget narrowed to int, the device id or "" when
        // none is known, session lengths 1, 2, 5 and 10, and today's date as an ISO yyyy-MM-dd
        // string.
        SavedApp savedApp = new SavedApp(UUID.randomUUID().toString(), new SavedAppTokenData(packageName), (int) budget,
                ServerManager.deviceId != null ? ServerManager.deviceId : "", null, Arrays.asList(1, 2, 5, 10),
                LocalDate.now().toString(), InterventionSetting.BREATHE_SCREEN_15, Collections.emptyList(), Collections.emptyList(), null);
        if (existingApp != null) {
            // Going through deleteApp also posts the old app's delete request to the server.
            deleteApp(existingApp.getId());
            DataStoreManager.overwriteSavedApps(Collections.singletonList(savedApp));
        } else {
            DataStoreManager.saveApps(Collections.singletonList(savedApp));
        }
        // Built from the saved app's own fields, so the server receives the same id, device id,
        // budget, session lengths and date as storage, plus today's epoch day and the platform
        // "android".
        CreateAppParamsBody body = new CreateAppParamsBody(savedApp.getToken().getData(), savedApp.getId(), savedApp.getDeviceId(),
                savedApp.getBudget(), Collections.emptyList(), savedApp.getSessionLengths(), savedApp.getInterventionSetting(),
                LogicalDayKt.todayEpochDay(), savedApp.getDateAdded(), "android");
        ServerManager.handleResponse(ServerManager.routes.createApp(body), new AppActionCallback(this, 0), new AppActionCallback(this, 1));
    }
}
