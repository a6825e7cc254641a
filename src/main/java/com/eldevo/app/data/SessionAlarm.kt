package com.eldevo.app.data

import app.util.timeFromNow
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * A running session's end alarm; expiresAt (epoch ms) marks when clean-up may drop it.
 */
@Serializable
data class SessionAlarm(
    val appId: String,
    val sessionId: String,
    val requestCode: Int,
    val sessionLengthString: String,
    val pkgName: String,
    // The session length is not passed in, so an alarm is kept for a day: every session has ended by then.
    // Stored with the alarm, so a read gives the time set at its creation.
    @OptIn(ExperimentalSerializationApi::class) @EncodeDefault val expiresAt: Long = timeFromNow(24 * 60 * 60),
)
