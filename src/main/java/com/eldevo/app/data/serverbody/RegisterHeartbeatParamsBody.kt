/*
 * Wraps a single user ID string in an immutable data class.
 */
package com.eldevo.app.data.serverbody

data class RegisterHeartbeatParamsBody(val userId: String)
