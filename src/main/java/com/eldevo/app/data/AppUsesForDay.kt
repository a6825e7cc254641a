package com.eldevo.app.data

import kotlinx.serialization.Serializable

/**
 * How many sessions one app had on the day epochDay.
 */
@Serializable
data class AppUsesForDay(val uses: Int, val epochDay: Int)
