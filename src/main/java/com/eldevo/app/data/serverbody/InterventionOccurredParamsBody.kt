/*
 * Groups an app ID, an intervention type string and a user day.
 */
package com.eldevo.app.data.serverbody

data class InterventionOccurredParamsBody(
    val appId: String,
    val interventionType: String,
    val userDay: Int,
)
