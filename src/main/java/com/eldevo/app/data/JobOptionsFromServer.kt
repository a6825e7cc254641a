/*
 * Holds option strings, an empty list unless some are supplied.
 */
package com.eldevo.app.data

data class JobOptionsFromServer(
    val options: List<String> = emptyList()
)
