/*
 * Serializable daily usage totals: app opens and minutes used on userDay.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
data class DailyAppSession (
    val userDay: Int,
    val totalAppOpens: Int,
    val totalMinutesUsed: Int
)
