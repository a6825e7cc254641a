/*
 * Pairs an app ID and user day with a list of session lengths.
 */
package com.eldevo.app.data.serverbody

data class SessionLengthsModifiedParamsBody(
    val appId: String,
    val userDay: Int,
    val sessionLengths: List<Int>,
)
