/*
 * Wraps a single display name string in an immutable data class.
 */
package com.eldevo.app.data.serverbody

data class UpdateDisplayNameParamsBody(val displayName: String)
