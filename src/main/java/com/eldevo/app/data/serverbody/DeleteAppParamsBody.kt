package com.eldevo.app.data.serverbody

/**
 * Pairs an app ID with an integer user day.
 */
data class DeleteAppParamsBody(
    val appId: String,
    val userDay: Int
)
