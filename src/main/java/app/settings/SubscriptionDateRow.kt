/*
 * Renders one subscription date as text by formatting it with the supplied SimpleDateFormat and
 * inserting it into a localized string.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevo.app.R
import java.text.SimpleDateFormat
import java.util.Date

class SubscriptionDateRow(
    private val dateFormat: SimpleDateFormat,
    private val date: Date,
    private val kind: Int,
) {
    // kind 0 shows when the subscription started, any other kind when it ends
    @Composable
    fun invoke(rowScope: RowScope) {
        when (kind) {
            // stringResource fills the string's format argument with the formatted date, so the
            // resource text needs a placeholder for the date to appear.
            0 -> Text(stringResource(R.string.settings_subscription_subscribed_since, dateFormat.format(date)))
            else -> Text(stringResource(R.string.settings_subscription_subscription_ends, dateFormat.format(date)))
        }
    }
}
