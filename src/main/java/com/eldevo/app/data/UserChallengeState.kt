/*
 * Lists the states a user's challenge can take, each carrying its own name as a string.
 */
package com.eldevo.app.data

import kotlinx.serialization.Serializable

@Serializable
enum class UserChallengeState(val state: String) {
  ACTIVE("ACTIVE"),
  FAILED("FAILED"),
  ABANDONED("ABANDONED"),
  SUCCEEDED("SUCCEEDED");
}
