/*
 * Serializable record of one user in a challenge group, with their state.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeGroupUser(
    val challengeData: String,
    val displayName: String,
    val id: String,
    val state: UserChallengeState
)
