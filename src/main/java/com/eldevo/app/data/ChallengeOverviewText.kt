/*
 * Serializable holder for up to three nullable overview text points.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeOverviewText(
    val point1: String?,
    val point2: String?,
    val point3: String?
)
