// Stands in for RevenueCat's offerings (billing): the offering the purchases stand-in reads from its settings.
package com.revenuecat.purchases

import com.revenuecat.purchases.paywalls.PaywallData

data class Package(val identifier: String)

class Offering(
    val identifier: String,
    val metadata: Map<String, Any>,
    val availablePackages: List<Package>,
    val paywall: PaywallData?,
)

class Offerings(val current: Offering?)
