package com.eldevo.app.data

import kotlinx.serialization.Serializable

/**
 * Whether a founder can take a call now, and the number to dial.
 */
@Serializable
data class CallFounderStatus(val status: Boolean, val phoneNumber: String? = null)
