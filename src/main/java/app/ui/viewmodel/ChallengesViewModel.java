package app.ui.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.challenge.ui.ServerRequestAction;
import app.core.DataStoreManager;
import app.core.TokenManager;

import com.eldevo.app.data.Challenge;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ChallengesViewModel extends ViewModel {
    public static final int $stable = 0;
    public final StateFlow<ChallengesUiState> uiState;
    /** The stored challenges (store kind 8), as the challenge screens show them. */
    public final StateFlow<List<Challenge>> challenges;

    public ChallengesViewModel() {
        super();
        // This state is never updated after construction, so observers see only the initial value.
        this.uiState = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(new ChallengesUiState()));
        this.challenges = FlowKt.stateIn(DataStoreManager.getChallengeStore(), ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.getEagerly(), Collections.<Challenge>emptyList());
        // The catalogue is fetched when an ID token is there (at once when one is held, else when sign-in delivers one); the refresh icon fetches it again.
        TokenManager.addListener(token -> {
            refresh();
            return Unit.INSTANCE;
        });
    }

    /** GET getChallenges; the answer is saved to the store (ChallengeCallbacks.refreshSuccess). */
    public final void refresh() {
        ServerRequestAction.Companion.getLoadChallenges().invoke();
    }
}
