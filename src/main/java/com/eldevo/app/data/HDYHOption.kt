/*
 * One named option; @JvmOverloads lets Java callers omit drilldown and prompt.
 */
package com.eldevo.app.data

data class HDYHOption @JvmOverloads constructor(
    val name: String,
    val drilldown: List<String>? = emptyList(),
    val drilldownPrompt: String? = null
)
