/*
 * Holds a group ID and a challenge ID, either of which may be null.
 */
package com.eldevo.app.data.serverbody

data class LeaveGroupParamsBody(
    val groupID: String?,
    val challengeID: String?,
)
