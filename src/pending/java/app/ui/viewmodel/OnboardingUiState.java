package app.ui.viewmodel;

import hashing.ListHash;

import java.util.List;

import text.StringHash;

public final class OnboardingUiState {
    public final OnboardingStep step;
    public final List jobOptions;
    public final List hdyhOptions;
    public final String hdyhDrilldownPrompt;
    public final List hdyhDrilldownOptions;
    public final String intention;
    public final String outcome;
    public final String age;
    public final String job;
    public final String hdyh;
    public final String hdyhDrilldown;

    public OnboardingUiState(OnboardingStep step, List jobOptions, List hdyhOptions, String hdyhDrilldownPrompt, List hdyhDrilldownOptions, String intention, String outcome, String age, String job, String hdyh, String hdyhDrilldown) {
        super();
        lb.b_2.m0(step, "step");
        lb.b_2.m0(jobOptions, "jobOptions");
        lb.b_2.m0(hdyhOptions, "hdyhOptions");
        lb.b_2.m0(hdyhDrilldownOptions, "hdyhDrilldownOptions");
        lb.b_2.m0(intention, "intention");
        lb.b_2.m0(outcome, "outcome");
        lb.b_2.m0(age, "age");
        lb.b_2.m0(job, "job");
        lb.b_2.m0(hdyh, "hdyh");
        this.step = step;
        this.jobOptions = jobOptions;
        this.hdyhOptions = hdyhOptions;
        this.hdyhDrilldownPrompt = hdyhDrilldownPrompt;
        this.hdyhDrilldownOptions = hdyhDrilldownOptions;
        this.intention = intention;
        this.outcome = outcome;
        this.age = age;
        this.job = job;
        this.hdyh = hdyh;
        this.hdyhDrilldown = hdyhDrilldown;
    }

    // Copies the state; every field whose bit is set in mask is taken from the given state instead.
    public static OnboardingUiState copy(OnboardingUiState state, OnboardingStep newStep, List newJobOptions, List newHdyhOptions, String newPrompt, List newDrilldownOptions, String newIntention, String newOutcome, String newAge, String newJob, String newHdyh, String newDrilldown, int mask) {
        OnboardingStep step;
        List jobOptions;
        List hdyhOptions;
        String prompt;
        List drilldownOptions;
        String intention;
        String outcome;
        String age;
        String job;
        String hdyh;
        String drilldown;
        if((mask & 1) != 0) {
            step = state.step;
        }
        else {
            step = newStep;
        }

        if((mask & 2) != 0) {
            jobOptions = state.jobOptions;
        }
        else {
            jobOptions = newJobOptions;
        }

        if((mask & 4) != 0) {
            hdyhOptions = state.hdyhOptions;
        }
        else {
            hdyhOptions = newHdyhOptions;
        }

        if((mask & 8) != 0) {
            prompt = state.hdyhDrilldownPrompt;
        }
        else {
            prompt = newPrompt;
        }

        if((mask & 16) != 0) {
            drilldownOptions = state.hdyhDrilldownOptions;
        }
        else {
            drilldownOptions = newDrilldownOptions;
        }

        if((mask & 0x20) != 0) {
            intention = state.intention;
        }
        else {
            intention = newIntention;
        }

        if((mask & 0x40) != 0) {
            outcome = state.outcome;
        }
        else {
            outcome = newOutcome;
        }

        if((mask & 0x80) != 0) {
            age = state.age;
        }
        else {
            age = newAge;
        }

        if((mask & 0x100) != 0) {
            job = state.job;
        }
        else {
            job = newJob;
        }

        if((mask & 0x200) != 0) {
            hdyh = state.hdyh;
        }
        else {
            hdyh = newHdyh;
        }

        if((mask & 0x400) != 0) {
            drilldown = state.hdyhDrilldown;
        }
        else {
            drilldown = newDrilldown;
        }

        // The null checks run again here because a cleared bit with a null argument must fail with
        // the field's name.
        state.getClass();
        lb.b_2.m0(step, "step");
        lb.b_2.m0(jobOptions, "jobOptions");
        lb.b_2.m0(hdyhOptions, "hdyhOptions");
        lb.b_2.m0(drilldownOptions, "hdyhDrilldownOptions");
        lb.b_2.m0(intention, "intention");
        lb.b_2.m0(outcome, "outcome");
        lb.b_2.m0(age, "age");
        lb.b_2.m0(job, "job");
        lb.b_2.m0(hdyh, "hdyh");
        return new OnboardingUiState(step, jobOptions, hdyhOptions, prompt, drilldownOptions, intention, outcome, age, job, hdyh, drilldown);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof OnboardingUiState)) {
            return false;
        }

        OnboardingUiState that = (OnboardingUiState)other;
        if(this.step != that.step) {
            return false;
        }

        if(!lb.b_2.Y(this.jobOptions, that.jobOptions)) {
            return false;
        }

        if(!lb.b_2.Y(this.hdyhOptions, that.hdyhOptions)) {
            return false;
        }

        if(!lb.b_2.Y(this.hdyhDrilldownPrompt, that.hdyhDrilldownPrompt)) {
            return false;
        }

        if(!lb.b_2.Y(this.hdyhDrilldownOptions, that.hdyhDrilldownOptions)) {
            return false;
        }

        if(!lb.b_2.Y(this.intention, that.intention)) {
            return false;
        }

        if(!lb.b_2.Y(this.outcome, that.outcome)) {
            return false;
        }

        if(!lb.b_2.Y(this.age, that.age)) {
            return false;
        }

        if(!lb.b_2.Y(this.job, that.job)) {
            return false;
        }

        if(!lb.b_2.Y(this.hdyh, that.hdyh)) {
            return false;
        }

        if(!lb.b_2.Y(this.hdyhDrilldown, that.hdyhDrilldown)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.step.hashCode() * 31;
        int withJobs = ListHash.combine(this.jobOptions, result, 31);
        int withHdyh = ListHash.combine(this.hdyhOptions, withJobs, 31);
        String prompt = this.hdyhDrilldownPrompt;
        int withPrompt = (withHdyh + (prompt == null ? 0 : prompt.hashCode())) * 31;
        int withOptions = ListHash.combine(this.hdyhDrilldownOptions, withPrompt, 31);
        int withIntention = StringHash.combine(this.intention, withOptions, 31);
        int withOutcome = StringHash.combine(this.outcome, withIntention, 31);
        int withAge = StringHash.combine(this.age, withOutcome, 31);
        int withJob = StringHash.combine(this.job, withAge, 31);
        int withHdyhAnswer = StringHash.combine(this.hdyh, withJob, 31);
        String drilldown = this.hdyhDrilldown;
        // The last term is added without another multiply by 31, matching the pattern used for the
        // other trailing fields.
        return withHdyhAnswer + (drilldown != null ? drilldown.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "OnboardingUiState(step=" + this.step + ", jobOptions=" + this.jobOptions + ", hdyhOptions=" + this.hdyhOptions + ", hdyhDrilldownPrompt=" + this.hdyhDrilldownPrompt + ", hdyhDrilldownOptions=" + this.hdyhDrilldownOptions + ", intention=" + this.intention + ", outcome=" + this.outcome + ", age=" + this.age + ", job=" + this.job + ", hdyh=" + this.hdyh + ", hdyhDrilldown=" + this.hdyhDrilldown + ')';
    }
}
