package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import nc.g1_2;
import nc.o0_2;
import nc.t0_2;

public final class AddAppViewModel extends ViewModel {
    public final g1_2 state;
    public final o0_2 uiState;

    public AddAppViewModel() {
        super();
        // A new flow starts on SELECT_APP with no app and a budget of 3.
        AddAppUiState initial = new AddAppUiState(AddAppStep.SELECT_APP, null, 3);
        g1_2 flow = t0_2.b(initial);
        this.state = flow;
        this.uiState = new o0_2(flow);
    }

    public final void addBudget(int amount) {
        Object current;
        AddAppUiState updated;
        do {
            current = this.state.getValue();
            updated = (AddAppUiState)current;
            // Mask 3 keeps the step and the app, so only the budget changes. The budget is clamped
            // at 1: a budget of 2 with -5 added gives 1.
            updated = AddAppUiState.copy(updated, null, null, Math.max(updated.selectedBudget + amount, 1), 3);
        }
        while(!this.state.k(current, updated));
    }
}
