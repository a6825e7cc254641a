/*
 * Lists the breathe-screen intervention choices as a serializable enum.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
enum class InterventionSetting(val setting: String) {
    /**
     * Each setting string exactly repeats its constant's name.
     */
    BREATHE_SCREEN_5("BREATHE_SCREEN_5"),
    BREATHE_SCREEN_10("BREATHE_SCREEN_10"),
    BREATHE_SCREEN_15("BREATHE_SCREEN_15"),
    BREATHE_SCREEN_20("BREATHE_SCREEN_20"),
    BREATHE_SCREEN_30("BREATHE_SCREEN_30")
}
