package com.eldevo.app.data.serverbody

import com.eldevo.app.data.InterventionSetting

/**
 * Carries the full setting object, so the body mirrors InterventionSetting's fields.
 */
data class InterventionSettingModifiedParamsBody(
    val appId: String,
    val userDay: Int,
    val interventionSetting: InterventionSetting,
)
