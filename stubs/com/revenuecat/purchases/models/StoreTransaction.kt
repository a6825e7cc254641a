// Stands in for RevenueCat's record of a store purchase (billing).
package com.revenuecat.purchases.models

class StoreTransaction(val productIds: List<String>)
