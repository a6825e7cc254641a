package com.eldevo.app.data

import kotlinx.serialization.Serializable

/**
 * A challenge as the server lists it; group is set once the user is in a lobby or an active group.
 */
@Serializable
data class Challenge(
    val id: String,
    val name: String,
    val activeParticipants: Int = 0,
    val appearance: ChallengeAppearance,
    val overviewText: ChallengeOverviewText? = null,
    val group: ChallengeGroup? = null,
)

@Serializable
data class ChallengeAppearance(val icon: String, val color: String)
