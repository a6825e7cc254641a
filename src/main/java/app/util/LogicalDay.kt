package app.util

import java.time.LocalDate

/**
 * The user's day number: days since 1970-01-01 on the device's calendar, so it turns at local midnight.
 * Sent as userDay to the server and kept as the epoch day of local counts.
 */
fun todayEpochDay(): Int = LocalDate.now().toEpochDay().toInt()

/**
 * Epoch milliseconds the given number of seconds from now.
 */
fun timeFromNow(seconds: Int): Long = System.currentTimeMillis() + seconds * 1000L
