package app.util

/** Whole user days from [day] (a user day, see currentLogicalIdentifier) to today. */
fun daysSince(day: Int): Int = currentLogicalIdentifier() - day
