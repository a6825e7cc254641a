package com.eldevo.app.data.serverbody

/**
 * The onboarding answers sent once the user submits them.
 */
data class UpdateOnboardingParamsBody(
    val hdyh: String,
    val hdyhDrilldown: String,
    val intention: String,
    val outcome: String,
    val age: String,
    val job: String,
)
