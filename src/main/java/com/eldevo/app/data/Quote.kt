/*
 * Immutable pair of author and body text, without a serialization annotation.
 */
package com.eldevo.app.data

data class Quote(val author: String, val body: String)
