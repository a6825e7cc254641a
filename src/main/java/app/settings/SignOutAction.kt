/*
 * A no-argument action chosen by index: 7 tracks the confirmation and signs out of Firebase and
 * RevenueCat, 0 to 6 do nothing, and every other index, negatives included, refreshes customer
 * info.
 */
package app.settings

import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.launch

class SignOutAction(val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            // Indices 0 to 6 are empty callbacks
            0, 1, 2, 3, 4, 5, 6 -> {}
            7 -> {
                app.core.MixpanelManager.trackEvent("settingsView_SignOut_Confirmed")
                com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
                Purchases.sharedInstance.logOut()
                // clearAllData runs asynchronously on this scope, so invoke returns before local
                // data is cleared.
                val managerScope = app.core.DataStoreManager.managerScope
                managerScope.launch { app.core.clearAllData() }
            }
            else -> app.core.SubscriptionManager.refreshCustomerInfo()
        }
    }
}
