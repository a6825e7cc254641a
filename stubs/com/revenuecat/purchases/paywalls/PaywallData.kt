// Stands in for RevenueCat's paywall description of an offering (billing); the stand-in's offerings have none.
package com.revenuecat.purchases.paywalls

class PaywallData(val templateName: String, val revision: Int)
