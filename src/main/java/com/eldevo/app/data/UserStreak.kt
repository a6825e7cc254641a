/*
 * Serializable streak state; both Int fields may be absent when decoding, but streakHistory must
 * be present.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
data class UserStreak(val streakStarted: Int? = null, val lastHeartbeat: Int? = null, val streakHistory: List<StreakHistoryData>)
