/*
 * Lays out the subscription card as a column of InfoRows: the plan type, the start and end dates
 * when known, and then a manage row that receives the billing-portal choice and the portalLoading
 * state.
 */
package app.settings

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import onboarding.AnswerLabelContent
import java.text.SimpleDateFormat
import java.util.Date

class SubscriptionCardContent(
    private val subscribedSince: Date?,
    private val subscriptionEnds: Date?,
    private val context: Context,
    private val subscriptionType: String,
    private val dateFormat: SimpleDateFormat,
    private val useBillingPortal: Boolean,
    private val portalLoading: MutableState<Boolean>,
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        InfoRow { AnswerLabelContent(context, 2, subscriptionType).invoke(this) }
        // A date row is left out when its date is null. kind 0 labels the start date and kind 1
        // labels the end date.
        if (subscribedSince != null) {
            InfoRow { SubscriptionDateRow(dateFormat, subscribedSince, 0).invoke(this) }
        }
        if (subscriptionEnds != null) {
            InfoRow { SubscriptionDateRow(dateFormat, subscriptionEnds, 1).invoke(this) }
        }
        // The manage row shares portalLoading with this card, so loading started there is visible
        // here.
        InfoRow { ManageSubscriptionRow(useBillingPortal, context, portalLoading, "SubscriptionPage").invoke(this) }
    }
}
