package com.eldevo.app.data

import kotlinx.serialization.Serializable

/**
 * A blocked app as the server and the local store keep it; token.data is the app's package name.
 */
@Serializable
data class SavedApp(
    val id: String,
    val token: SavedAppTokenData,
    val budget: Int,
    val deviceId: String,
    val domains: List<String>? = null,
    val sessionLengths: List<Int>? = null,
    val dateAdded: String,
    val interventionSetting: InterventionSetting,
    val dailySessions: List<DailyAppSession> = emptyList(),
    val streakHistory: List<StreakHistoryData> = emptyList(),
    val lastExceeded: Int? = null,
)

@Serializable
data class SavedAppTokenData(val data: String)
