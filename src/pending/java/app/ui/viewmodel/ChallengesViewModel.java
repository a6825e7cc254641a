package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import nc.o0_2;
import nc.t0_2;

public final class ChallengesViewModel extends ViewModel {
    public static final int $stable = 0;
    public final o0_2 uiState;

    public ChallengesViewModel() {
        super();
        // This state is never updated after construction, so observers see only the initial value.
        this.uiState = new o0_2(t0_2.b(new ChallengesUiState()));
    }
}
