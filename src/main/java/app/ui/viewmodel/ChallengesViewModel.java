package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChallengesViewModel extends ViewModel {
    public static final int $stable = 0;
    public final StateFlow<ChallengesUiState> uiState;

    public ChallengesViewModel() {
        super();
        // This state is never updated after construction, so observers see only the initial value.
        this.uiState = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(new ChallengesUiState()));
    }
}
