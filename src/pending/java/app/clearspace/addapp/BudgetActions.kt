/*
 * Draws one fixed piece of UI chosen by kind: a minus or plus icon in the budget tint, a preview
 * AppSessionSheet, or an add-app icon in its own tint. The companion holds ready instances for
 * kinds 0, 1 and 3; the sheet kind has no shared instance and must be built as BudgetActions(2).
 */
package app.clearspace.addapp

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.HorizontalRule
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.data.previewApp
import app.ui.session.AppSessionSheet
import app.ui.theme.AddAppIconTint
import app.ui.theme.BudgetIconTint

internal class BudgetActions(
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                Icon(
                    imageVector = Icons.Filled.HorizontalRule,
                    contentDescription = "decrease budget",
                    tint = BudgetIconTint,
                )
            }
            1 -> {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "increase budget",
                    tint = BudgetIconTint,
                )
            }
            2 -> {
                // Shows the sheet for previewApp with a result callback that ignores its three
                // arguments and UnitAction.Instance as the do-nothing action.
                AppSessionSheet(
                    previewApp.id,
                    { _, _, _ -> },
                    UnitAction.Instance,
                )
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here, which is why addAppContent is built
                // with 3.
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = "add app",
                    tint = AddAppIconTint,
                )
            }
        }
    }
    companion object {
        internal val decreaseBudgetContent = BudgetActions(0)
        internal val increaseBudgetContent = BudgetActions(1)
        internal val addAppContent = BudgetActions(3)
    }
}
