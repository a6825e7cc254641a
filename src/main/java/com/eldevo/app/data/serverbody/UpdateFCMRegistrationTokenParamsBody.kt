/*
 * Holds a token and device ID, and source defaults to "android" when not given.
 */
package com.eldevo.app.data.serverbody

data class UpdateFCMRegistrationTokenParamsBody(
    val token: String,
    val deviceId: String,
    val source: String = "android",
)
