package com.eldevo.app.managers

/**
 * The envelope every route answers with: whether the call succeeded and the route's data.
 */
data class ServerResponse<T>(
    val success: Boolean,
    val data: T? = null,
)
