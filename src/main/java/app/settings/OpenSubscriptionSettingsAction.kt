/*
 * Opens subscription management either through a billing portal session created by the server or
 * through the Play Store subscriptions page, and raises portalLoading while it works.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.eldevo.app.managers.ServerManager

class OpenSubscriptionSettingsAction(
    private val useBillingPortal: Boolean,
    private val context: Context,
    private val portalLoading: MutableState<Boolean>,
    private val subscriptionType: String,
) : () -> Unit {
    override fun invoke() {
        // This is set before either branch, so the loading indicator appears at once.
        portalLoading.value = true
        if (useBillingPortal) {
            // The two BillingPortalCallback instances differ only in argument order, which selects
            // different constructors, so keep that order when editing.
            ServerManager.handleResponse(
                ServerManager.routes.createStripeBillingPortalSession(),
                BillingPortalCallback(subscriptionType, context, portalLoading),
                BillingPortalCallback(context, subscriptionType, portalLoading),
            )
        } else {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=com.eldevo.app"),
            )
            // This flag is required because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // This branch waits on nothing, so loading is cleared right after the launch.
            portalLoading.value = false
        }
    }
}
