/*
 * Holds one pushups challenge's counters and date values as a kotlinx serializable data record.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

/**
 * Only failedAt and startDate may be null; type defaults to a fixed tag.
 */
@Serializable
data class PushupsChallengeData(
    val type: String = "PUSHUPS_DATA",
    val endDate: Int,
    val appOpens: Int,
    val failedAt: Int?,
    val startDate: Int?,
    val appMinutes: Int = 0,
    val pushupsCompleted: Int = 0,
)
