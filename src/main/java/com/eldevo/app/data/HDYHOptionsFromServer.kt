/*
 * Wraps a list of options, defaulting to empty when none given.
 */
package com.eldevo.app.data

data class HDYHOptionsFromServer(
    val options: List<HDYHOption> = listOf()
)
