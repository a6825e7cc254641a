/*
 * Plain value holding a group ID and a current-time string together.
 */
package com.eldevo.app.data.serverbody

data class ActivateGroupParamsBody(
    val groupID: String,
    val currentISOTime: String
)
