/*
 * Holds the add-app state in a MutableStateFlow that starts at SELECT_APP with no app and budget
 * 3, published read-only as uiState; selectApp moves on to the budget step and addBudget adjusts
 * the budget there.
 */
package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.eldevo.app.data.AppInfo;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AddAppViewModel extends ViewModel {
    public final MutableStateFlow<AddAppUiState> state;
    public final StateFlow<AddAppUiState> uiState;

    public AddAppViewModel() {
        super();
        AddAppUiState initial = new AddAppUiState(AddAppStep.SELECT_APP, null, 3);
        MutableStateFlow<AddAppUiState> flow = StateFlowKt.MutableStateFlow(initial);
        this.state = flow;
        this.uiState = FlowKt.asStateFlow(flow);
    }

    public final void addBudget(int amount) {
        AddAppUiState current;
        AddAppUiState updated;
        do {
            current = this.state.getValue();
            // The loop retries read, copy and compareAndSet until no other update came in between;
            // the budget never drops below 1, e.g. 3 plus -5 gives max(-2, 1) = 1.
            updated = AddAppUiState.copy(current, null, null, Math.max(current.selectedBudget + amount, 1), 3);
        }
        while(!this.state.compareAndSet(current, updated));
    }

    // Picking an app moves the flow on to the budget step; the budget stays as it was.
    public final void selectApp(AppInfo app) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        AddAppUiState current = this.state.getValue();
        // Mask 4 keeps the current budget, so the 0 passed here is ignored.
        this.state.setValue(AddAppUiState.copy(current, AddAppStep.SELECT_BUDGET, app, 0, 4));
    }
}
