/*
 * Records one session's app, device and session IDs, user day, budget-breach flag and length in
 * minutes.
 */
package com.eldevo.app.data.serverbody

data class SessionStartedParamsBody(
    val appId: String,
    val deviceId: String,
    val sessionId: String,
    val userDay: Int,
    val isBudgetBreach: Boolean,
    val lengthInMinutes: Int,
)
