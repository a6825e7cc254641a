package app.ui.viewmodel

/**
 * The onboarding steps in the order they are shown: the intro, the questionnaire (intention to permissions), then
 * the set-up steps. OnboardingScreen routes every constant to its screen by name; nextStep() moves to the next one.
 */
enum class OnboardingStep {
    INTRO, ASK_INTENTION, ASK_OUTCOME, ASK_AGE, ASK_JOB, ASK_HDYH, PERMISSIONS, SELECT_APPS, GOAL, BUDGET, PAYWALL, FINISHED,
}
