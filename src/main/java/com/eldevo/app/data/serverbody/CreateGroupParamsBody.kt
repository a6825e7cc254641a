package com.eldevo.app.data.serverbody

/**
 * Holds a challenge ID and an integer difficulty as one value.
 */
data class CreateGroupParamsBody(
    val challengeID: String,
    val difficulty: Int
)
