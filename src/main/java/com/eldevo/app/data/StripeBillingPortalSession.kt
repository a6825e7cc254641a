package com.eldevo.app.data

import kotlinx.serialization.Serializable

/**
 * A billing-portal session; url is the page that manages the subscription.
 */
@Serializable
data class StripeBillingPortalSession(val url: String)
