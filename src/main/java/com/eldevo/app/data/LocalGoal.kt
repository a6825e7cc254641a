/*
 * Holds goal text and its subtext, each with a preset default.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
data class LocalGoal @JvmOverloads constructor(
    val goal: String = "be more present",
    val subtext: String = "forever is composed of nows"
)
