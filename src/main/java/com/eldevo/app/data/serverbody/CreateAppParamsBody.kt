package com.eldevo.app.data.serverbody

import com.eldevo.app.data.InterventionSetting

/**
 * Bundles an app's token, IDs, budget, domains, session lengths, intervention setting, user day
 * and added date.
 */
data class CreateAppParamsBody(
    val appToken: String,
    val appId: String,
    val deviceId: String,
    val budget: Int,
    val domains: List<String>,
    val sessionLengths: List<Int>,
    val interventionSetting: InterventionSetting,
    val userDay: Int,
    val dateAdded: String,
    val source: String = "android"
)
