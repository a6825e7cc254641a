/*
 * Holds one user's record for kotlinx.serialization; fields with defaults may be absent from
 * decoded input, while id, features and streakData must always be present.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: String,
    val displayName: String? = "",
    val features: List<String>,
    val source: String? = null,
    val downloadedChrome: Int? = null,
    val downloadedIOS: Int? = null,
    val stripeCustomerId: String? = null,
    val email: String? = null,
    val referredBy: String? = null,
    val streakData: UserStreak,
)
