package app.ui.viewmodel;

import app.core.DataStoreManager;
import app.core.MixpanelManager;

import androidx.lifecycle.ViewModel;

import com.eldevo.app.data.HDYHOption;
import com.eldevo.app.data.LocalGoal;
import com.eldevo.app.data.serverbody.UpdateOnboardingParamsBody;
import com.eldevo.app.managers.ServerManager;

import java.util.List;

import kc.d0_2;

import nc.g1_2;
import nc.o0_2;
import nc.t0_2;

import org.json.JSONException;
import org.json.JSONObject;

import pb.t_2;

import r5.i0;

public final class OnboardingViewModel extends ViewModel {
    public final g1_2 state;
    public final o0_2 uiState;
    public final String tag;
    public final List hdyhOptions;
    public final List jobOptions;

    public OnboardingViewModel() {
        super();
        this.tag = "OnboardingViewModel";
        t_2 empty = t_2.a;
        OnboardingUiState initial = new OnboardingUiState(OnboardingStep.ASK_INTENTION, empty, empty, null, empty, "", "", "", "", "", null);
        g1_2 flow = t0_2.b(initial);
        this.state = flow;
        this.uiState = new o0_2(flow);
        this.hdyhOptions = i0.N0(new HDYHOption[]{new HDYHOption("linkedin", null, null, 6, null), new HDYHOption("news article", null, null, 6, null), new HDYHOption("brightpath blog", null, null, 6, null), new HDYHOption("youtube", null, null, 6, null), new HDYHOption("substack", null, null, 6, null), new HDYHOption("instagram", null, null, 6, null), new HDYHOption("app store search", null, null, 6, null), new HDYHOption("tik tok", null, null, 6, null), new HDYHOption("twitter", null, null, 6, null), new HDYHOption("from a friend", null, null, 6, null), new HDYHOption("other", null, null, 6, null)});
        this.jobOptions = i0.N0(new String[]{"student", "teacher", "sales", "marketing", "engineer", "manager", "founder", "retired", "content creator", "finance/investing", "healthcare", "parent", "artist"});
    }

    public final void selectIntention(String intention, String goalText) {
        try {
            JSONObject props = MixpanelManager.defaultProps;
            // The default props are replaced by a fresh object, so only "intention" is sent with
            // this event.
            props = new JSONObject();
            props.put("intention", intention);
            MixpanelManager.track("onboardingSelectIntention", props);
            Object current;
            Object updated;
            do {
                current = this.state.getValue();
                // Mask 2014 copies every field except step and intention, so this moves to
                // ASK_OUTCOME and records the intention.
                updated = OnboardingUiState.copy((OnboardingUiState)current, OnboardingStep.ASK_OUTCOME, null, null, null, null, intention, null, null, null, null, null, 2014);
            }
            while(!this.state.k(current, updated));

            b4.j_2 store = DataStoreManager.dataStore;
            LocalGoal goal = new LocalGoal(goalText, null, 2, null);
            d0_2 scope = DataStoreManager.managerScope;
            // If the manager scope was never set, this fails with the property name and the goal
            // is not saved. The state update above has already happened by then.
            if(scope == null) {
                lb.b_2.q1("managerScope");
                throw null;
            }

            DataStoreManager.saveLocalGoalTask(goal);
        } catch (Throwable thrown) {
            // Any failure is rethrown unchecked, so JSON errors reach the caller even though no
            // throws clause is declared.
            throw sneakyThrow(thrown);
        }
    }

    public final void submitAnswers() throws JSONException {
        JSONObject props = MixpanelManager.defaultProps;
        // The event carries only the answer fields and none of the default props.
        props = new JSONObject();
        props.put("intention", ((OnboardingUiState)this.state.getValue()).intention);
        props.put("outcome", ((OnboardingUiState)this.state.getValue()).outcome);
        props.put("hdyh", ((OnboardingUiState)this.state.getValue()).hdyh);
        String detail = ((OnboardingUiState)this.state.getValue()).hdyhDrilldown;
        // A missing drilldown is sent as "" to analytics but as "nil" to the server below.
        if(detail == null) {
            detail = "";
        }

        props.put("hdyhDetail", detail);
        props.put("age", ((OnboardingUiState)this.state.getValue()).age);
        props.put("job", ((OnboardingUiState)this.state.getValue()).job);
        MixpanelManager.track("onboardingSubmitAnswers", props);
        // Each field is read separately from the current state value, so a concurrent update could
        // mix old and new answers.
        String intention = ((OnboardingUiState)this.state.getValue()).intention;
        String outcome = ((OnboardingUiState)this.state.getValue()).outcome;
        String hdyh = ((OnboardingUiState)this.state.getValue()).hdyh;
        String drilldown = ((OnboardingUiState)this.state.getValue()).hdyhDrilldown;
        if(drilldown == null) {
            drilldown = "nil";
        }

        String age = ((OnboardingUiState)this.state.getValue()).age;
        String job = ((OnboardingUiState)this.state.getValue()).job;
        UpdateOnboardingParamsBody body = new UpdateOnboardingParamsBody(hdyh, drilldown, intention, outcome, age, job);
        ServerManager manager = ServerManager.INSTANCE;
        manager.handleResponse(manager.getRoutes().updateOnboardingParams(body), new p_2(this, 4), new p_2(this, 5));
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
