package app.clearspace.addapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.core.SubscriptionManager
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialog
import com.revenuecat.purchases.ui.revenuecatui.PaywallDialogOptions
import kotlinx.coroutines.CoroutineScope

/** The premium paywall (source form of the compiled PaywallDialogHost, kept in the pending copy). */
object PaywallDialogHost {
    /**
     * The casts of the effect objects to suspend lambdas below are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun showPaywall(
        onComplete: () -> Unit,
        onBack: () -> Unit,
        trigger: String,
        triggerDetail: String? = null,
        offering: Offering? = null,
    ) {
        // The entitlement is collected here, so a purchase made inside the dialog recomposes this
        // and restarts the effects keyed on active.
        val entitlement = SubscriptionManager.entitlementState.collectAsState().value
        // A null entitlement counts as inactive.
        val active = entitlement != null && entitlement.isActive
        // The remembered effect is rebuilt when the active flag or onComplete changes; keyed on active, it is
        // relaunched when the entitlement turns active and onComplete then fires.
        val invokeIfActive = remember(active, onComplete) { InvokeIfActive(active, onComplete, null) }
        LaunchedEffect(active, block = invokeIfActive as suspend CoroutineScope.() -> Unit)
        // Relaunching on offering or active change logs one event per shown offering.
        LaunchedEffect(offering, active, block = OfferingShownLogger(active, offering, trigger, triggerDetail, null) as suspend CoroutineScope.() -> Unit)
        // Requiring the "premium" entitlement lets the dialog stay hidden for users who already have it.
        PaywallDialog(
            PaywallDialogOptions.Builder().setRequiredEntitlementIdentifier("premium")
                .setOffering(offering).setDismissRequest(onBack).setListener(PaywallCallbacks(onComplete)).build(),
        )
    }
}
