package com.eldevo.app.data

import kotlinx.serialization.Serializable

/**
 * A group doing a challenge together; others join it with joinCode.
 */
@Serializable
data class ChallengeGroup(
    val id: String,
    val joinCode: String,
    val state: ChallengeGroupState,
    val users: List<ChallengeGroupUser> = emptyList(),
    val difficulty: Int? = null,
)

/**
 * Serialization uses constant names; the state string matches each name.
 */
@Serializable
enum class ChallengeGroupState(val state: String) {
    LOBBY("LOBBY"),
    ACTIVE("ACTIVE");
}
