/*
 * Immutable onboarding questionnaire state: the current step, the option lists offered and the
 * answers chosen so far. Every field except hdyhDrilldownPrompt and hdyhDrilldown must be
 * non-null, which both the constructor and copy enforce. Callers change it through copy with a
 * bitmask naming the fields to keep, and equals and hashCode cover all eleven fields, so a state
 * flow can tell an equal copy from a real change.
 */
package app.ui.viewmodel;

import com.eldevo.app.data.HDYHOption;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingUiState {
    public final OnboardingStep step;
    /**
     * Options for the job question; empty in the view model's initial state.
     */
    public final List<String> jobOptions;
    /**
     * Options for the hdyh question; also empty at first.
     */
    public final List<HDYHOption> hdyhOptions;
    /**
     * May be null; neither the constructor nor copy checks it.
     */
    public final String hdyhDrilldownPrompt;
    public final List<String> hdyhDrilldownOptions;
    /**
     * Never null, since the constructor and copy both check it, though it may be "", as every
     * answer is in the initial state.
     */
    public final String intention;
    public final String outcome;
    public final String age;
    public final String job;
    public final String hdyh;
    /**
     * May be null like the prompt; the answer string fields above it cannot be.
     */
    public final String hdyhDrilldown;

    /**
     * Only nine of the eleven arguments are checked; the drilldown prompt and answer are accepted
     * as null.
     */
    public OnboardingUiState(OnboardingStep step, List<String> jobOptions, List<HDYHOption> hdyhOptions, String hdyhDrilldownPrompt, List<String> hdyhDrilldownOptions, String intention, String outcome, String age, String job, String hdyh, String hdyhDrilldown) {
        super();
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(jobOptions, "jobOptions");
        Intrinsics.checkNotNullParameter(hdyhOptions, "hdyhOptions");
        Intrinsics.checkNotNullParameter(hdyhDrilldownOptions, "hdyhDrilldownOptions");
        Intrinsics.checkNotNullParameter(intention, "intention");
        Intrinsics.checkNotNullParameter(outcome, "outcome");
        Intrinsics.checkNotNullParameter(age, "age");
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(hdyh, "hdyh");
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
        // Bits follow field order: 1 step, 2 jobOptions, 4 hdyhOptions, 8 prompt, 16 drilldown
        // options, 0x20 intention, 0x40 outcome, 0x80 age, 0x100 job, 0x200 hdyh, 0x400
        // hdyhDrilldown; 0x7FF (2047) keeps everything, and a clear bit takes the argument exactly
        // as passed, null included.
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

        // Example: 2014 is 0x7FF without bits 0x1 and 0x20, so only step and intention are
        // replaced; 2046 replaces only step.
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

        // getClass throws NullPointerException for a null state, even when mask is 0 and no field
        // was read from it.
        state.getClass();
        // The checks run after the fields are chosen, so a null argument fails only when its bit
        // is clear; prompt and drilldown stay unchecked.
        Intrinsics.checkNotNullParameter(step, "step");
        Intrinsics.checkNotNullParameter(jobOptions, "jobOptions");
        Intrinsics.checkNotNullParameter(hdyhOptions, "hdyhOptions");
        Intrinsics.checkNotNullParameter(drilldownOptions, "hdyhDrilldownOptions");
        Intrinsics.checkNotNullParameter(intention, "intention");
        Intrinsics.checkNotNullParameter(outcome, "outcome");
        Intrinsics.checkNotNullParameter(age, "age");
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(hdyh, "hdyh");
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
        // step is an enum, so identity comparison matches equality.
        if(this.step != that.step) {
            return false;
        }

        // areEqual is a null-safe equals, so option lists compare element by element through
        // List.equals.
        if(!Intrinsics.areEqual(this.jobOptions, that.jobOptions)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.hdyhOptions, that.hdyhOptions)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.hdyhDrilldownPrompt, that.hdyhDrilldownPrompt)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.hdyhDrilldownOptions, that.hdyhDrilldownOptions)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.intention, that.intention)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.outcome, that.outcome)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.age, that.age)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.job, that.job)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.hdyh, that.hdyh)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.hdyhDrilldown, that.hdyhDrilldown)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Same multiplier-31 fold as the other state classes; only the prompt and hdyhDrilldown
        // can be null, and each null adds 0.
        int result = this.step.hashCode() * 31;
        int withJobs = (result + this.jobOptions.hashCode()) * 31;
        int withHdyh = (withJobs + this.hdyhOptions.hashCode()) * 31;
        String prompt = this.hdyhDrilldownPrompt;
        int withPrompt = (withHdyh + (prompt == null ? 0 : prompt.hashCode())) * 31;
        int withOptions = (withPrompt + this.hdyhDrilldownOptions.hashCode()) * 31;
        int withIntention = (withOptions + this.intention.hashCode()) * 31;
        int withOutcome = (withIntention + this.outcome.hashCode()) * 31;
        int withAge = (withOutcome + this.age.hashCode()) * 31;
        int withJob = (withAge + this.job.hashCode()) * 31;
        int withHdyhAnswer = (withJob + this.hdyh.hashCode()) * 31;
        String drilldown = this.hdyhDrilldown;
        return withHdyhAnswer + (drilldown != null ? drilldown.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "OnboardingUiState(step=" + this.step + ", jobOptions=" + this.jobOptions + ", hdyhOptions=" + this.hdyhOptions + ", hdyhDrilldownPrompt=" + this.hdyhDrilldownPrompt + ", hdyhDrilldownOptions=" + this.hdyhDrilldownOptions + ", intention=" + this.intention + ", outcome=" + this.outcome + ", age=" + this.age + ", job=" + this.job + ", hdyh=" + this.hdyh + ", hdyhDrilldown=" + this.hdyhDrilldown + ')';
    }
}
