package app.ui.viewmodel

import com.eldevo.app.data.HDYHOption

/** The data-class copy that Kotlin callers use on the Java state; unnamed fields keep their values. */
fun OnboardingUiState.copy(
    step: OnboardingStep = this.step,
    jobOptions: List<String> = this.jobOptions,
    hdyhOptions: List<HDYHOption> = this.hdyhOptions,
    hdyhDrilldownPrompt: String? = this.hdyhDrilldownPrompt,
    hdyhDrilldownOptions: List<String> = this.hdyhDrilldownOptions,
    intention: String = this.intention,
    outcome: String = this.outcome,
    age: String = this.age,
    job: String = this.job,
    hdyh: String = this.hdyh,
    hdyhDrilldown: String? = this.hdyhDrilldown,
) = OnboardingUiState(step, jobOptions, hdyhOptions, hdyhDrilldownPrompt, hdyhDrilldownOptions, intention, outcome, age, job, hdyh, hdyhDrilldown)
