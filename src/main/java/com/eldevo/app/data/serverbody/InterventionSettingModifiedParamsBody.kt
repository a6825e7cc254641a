package com.eldevo.app.data.serverbody

import com.eldevo.app.data.InterventionSetting

/**
 * Carries the new setting, an InterventionSetting constant that is sent by its name.
 */
data class InterventionSettingModifiedParamsBody(
    val appId: String,
    val userDay: Int,
    val interventionSetting: InterventionSetting,
)
