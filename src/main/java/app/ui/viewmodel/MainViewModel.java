package app.ui.viewmodel;

import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;

import com.eldevo.app.data.User;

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
        User user = null;
        // The state starts uninitialized with no user.
        MainUiState initial = new MainUiState(user, false);
        MutableStateFlow<MainUiState> flow = StateFlowKt.MutableStateFlow(initial);
        this.state = flow;
        this.uiState = FlowKt.asStateFlow(flow);
        MainStateLoaderKt.loadState(this);
    }
}
