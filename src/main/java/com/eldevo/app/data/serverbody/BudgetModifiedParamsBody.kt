package com.eldevo.app.data.serverbody

/**
 * Groups an app ID, a user day and a new integer budget.
 */
data class BudgetModifiedParamsBody(
    val appId: String,
    val userDay: Int,
    val newBudget: Int
)
