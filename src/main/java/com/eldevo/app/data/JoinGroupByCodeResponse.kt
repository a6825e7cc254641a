/*
 * Pairs a Challenge with a User in one serializable response.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
data class JoinGroupByCodeResponse(
    val challenge: Challenge,
    val user: User
)
