package com.eldevo.app.data

import kotlinx.serialization.Serializable

/**
 * One past streak, from the user day it started to the user day it ended.
 */
@Serializable
data class StreakHistoryData(val streakStarted: Int? = null, val streakEnded: Int? = null)
