/*
 * Wraps a single join code string as its only field.
 */
package com.eldevo.app.data.serverbody

data class JoinGroupByCodeParamsBody(val joinCode: String)
