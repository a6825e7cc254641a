package app.util

/** Whole user days from [day] (a user day, see todayEpochDay) to today. */
fun daysSince(day: Int): Int = todayEpochDay() - day
