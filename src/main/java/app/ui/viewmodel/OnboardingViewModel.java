/*
 * Runs the onboarding questionnaire: answers and step changes go into a MutableStateFlow of
 * OnboardingUiState through compareAndSet loops and are published read-only as uiState.
 * selectIntention and submitAnswers also track analytics events, and nextStep submits the
 * collected answers to the server once the step reaches PERMISSIONS. restoreProgress fetches the
 * answer option lists; server responses go to OnboardingCallback instances told apart by codes 0
 * to 5.
 */
package app.ui.viewmodel;

import app.core.DataStoreManager;
import app.core.MixpanelManager;

import androidx.lifecycle.ViewModel;

import com.eldevo.app.data.HDYHOption;
import com.eldevo.app.data.LocalGoal;
import com.eldevo.app.data.serverbody.UpdateOnboardingParamsBody;
import com.eldevo.app.managers.ServerManager;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class OnboardingViewModel extends ViewModel {
    public final MutableStateFlow<OnboardingUiState> state;
    public final StateFlow<OnboardingUiState> uiState;
    public final String tag;
    public final List<HDYHOption> hdyhOptions;
    public final List<String> jobOptions;

    public OnboardingViewModel() {
        super();
        this.tag = "OnboardingViewModel";
        // One empty list serves for all three list fields, and every answer starts as "" with no
        // drilldown prompt or answer.
        List empty = CollectionsKt.emptyList();
        OnboardingUiState initial = new OnboardingUiState(OnboardingStep.INTRO, empty, empty, null, empty, "", "", "", "", "", null);
        MutableStateFlow<OnboardingUiState> flow = StateFlowKt.MutableStateFlow(initial);
        this.state = flow;
        this.uiState = FlowKt.asStateFlow(flow);
        // Fixed default option lists kept on the view model itself; the initial state's own option
        // lists stay empty.
        this.hdyhOptions = CollectionsKt.listOf(new HDYHOption[]{new HDYHOption("linkedin"), new HDYHOption("news article"), new HDYHOption("brightpath blog"), new HDYHOption("youtube"), new HDYHOption("substack"), new HDYHOption("instagram"), new HDYHOption("app store search"), new HDYHOption("tik tok"), new HDYHOption("twitter"), new HDYHOption("from a friend"), new HDYHOption("other")});
        this.jobOptions = CollectionsKt.listOf(new String[]{"student", "teacher", "sales", "marketing", "engineer", "manager", "founder", "retired", "content creator", "finance/investing", "healthcare", "parent", "artist"});
    }

    public final void selectIntention(String intention, String goalText) {
        try {
            JSONObject props = MixpanelManager.defaultProps;
            props = new JSONObject();
            props.put("intention", intention);
            // The event's properties hold only the intention.
            MixpanelManager.track("onboardingSelectIntention", props);
            OnboardingUiState current;
            OnboardingUiState updated;
            do {
                current = this.state.getValue();
                // Mask 2014 clears only bits 1 and 0x20, so step becomes ASK_OUTCOME and intention
                // is replaced while every other field carries over; the copy is rebuilt from the
                // latest value on each retry.
                updated = OnboardingUiState.copy(current, OnboardingStep.ASK_OUTCOME, null, null, null, null, intention, null, null, null, null, null, 2014);
            }
            while(!this.state.compareAndSet(current, updated));

            // If adding the tracking property throws, control jumps to the catch before this
            // point, so neither the state nor the goal changes.
            LocalGoal goal = new LocalGoal(goalText);
            DataStoreManager.INSTANCE.saveLocalGoalTask(goal);
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, which this method does not
            // declare; sneakyThrow rethrows it, or any other throwable, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public final void submitAnswers() throws JSONException {
        JSONObject props = MixpanelManager.defaultProps;
        props = new JSONObject();
        props.put("intention", this.state.getValue().intention);
        props.put("outcome", this.state.getValue().outcome);
        props.put("hdyh", this.state.getValue().hdyh);
        String detail = this.state.getValue().hdyhDrilldown;
        // A missing drilldown becomes "" for analytics but "nil" in the server body below, so null
        // gives hdyhDetail "" and drilldown "nil".
        if(detail == null) {
            detail = "";
        }

        props.put("hdyhDetail", detail);
        props.put("age", this.state.getValue().age);
        props.put("job", this.state.getValue().job);
        MixpanelManager.track("onboardingSubmitAnswers", props);
        String intention = this.state.getValue().intention;
        String outcome = this.state.getValue().outcome;
        String hdyh = this.state.getValue().hdyh;
        String drilldown = this.state.getValue().hdyhDrilldown;
        if(drilldown == null) {
            drilldown = "nil";
        }

        String age = this.state.getValue().age;
        String job = this.state.getValue().job;
        // Argument order is hdyh, drilldown, intention, outcome, age, job.
        UpdateOnboardingParamsBody body = new UpdateOnboardingParamsBody(hdyh, drilldown, intention, outcome, age, job);
        ServerManager manager = ServerManager.INSTANCE;
        // Codes 4 and 5 tell this request's two callbacks apart.
        manager.handleResponse(manager.getRoutes().updateOnboardingParams(body), new OnboardingCallback(this, 4), new OnboardingCallback(this, 5));
    }

    /** Loads the answer options from the server; a failed request keeps the defaults above (OnboardingCallback 0-3). */
    public final void restoreProgress() {
        // The two requests are independent: codes 0 and 1 handle the hdyh options, 2 and 3 the job
        // options.
        ServerManager.handleResponse(ServerManager.routes.getNewOnboardingHDYHOptions(), new OnboardingCallback(this, 0), new OnboardingCallback(this, 1));
        ServerManager.handleResponse(ServerManager.routes.getNewOnboardingJobOptions(), new OnboardingCallback(this, 2), new OnboardingCallback(this, 3));
    }

    /** Moves to the following step (the last one stays). */
    public final void nextStep() throws JSONException {
        OnboardingStep[] steps = OnboardingStep.values();
        OnboardingUiState current;
        do {
            // Math.min clamps the index, e.g. with five steps at ordinal 4 the index stays 4; mask
            // 2046 changes only step.
            current = this.state.getValue();
        }
        while(!this.state.compareAndSet(current, OnboardingUiState.copy(current, steps[Math.min(current.step.ordinal() + 1, steps.length - 1)], null, null, null, null, null, null, null, null, null, null, 2046)));
        // Runs after compareAndSet succeeds, so it reads the newly written step unless another
        // update came in between.
        onStepChanged();
    }

    public final void setAge(String age) {
        // Passes age with code 0 to SelectAnswerAction and runs it at once.
        new onboarding.SelectAnswerAction(this, age, 0).invoke();
    }

    /** Once the questionnaire is done (step PERMISSIONS) the answers are submitted. */
    public final void onStepChanged() throws JSONException {
        if(this.state.getValue().step == OnboardingStep.PERMISSIONS) {
            submitAnswers();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable leaves as it is; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
