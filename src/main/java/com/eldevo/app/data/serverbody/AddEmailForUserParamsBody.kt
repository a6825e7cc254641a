package com.eldevo.app.data.serverbody

/**
 * Carries an email address; context is optional and is null when omitted.
 */
data class AddEmailForUserParamsBody(
    val email: String,
    val context: String? = null,
)
