/*
 * Supplies settings row content as a two-argument composable function whose branch is chosen by
 * index. Indices 0 to 5 each pass a SignOutAction with the same index to one of six different
 * action containers. Indices 6 and 7 show resource-based labels, 8 sets up an ActionSection, and
 * any other index renders SettingsSection. Each branch first tests the changed flags and returns
 * early when the call can be skipped.
 */
package app.settings

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.eldevo.app.R

class SettingsRowContent(val index: Int) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        when (index) {
            0 -> {
                // With only the composer and flags as inputs, a masked value of 2 marks no change:
                // changed = 2 may skip while the composer is skipping, while changed = 3 masks to
                // 3 and always renders.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // SignOutAction indices 0 to 5 do nothing when invoked, so the callback this
                // container receives has no effect.
                app.ui.ActionScreen(SignOutAction(0))
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                app.ui.ActionCard(SignOutAction(1))
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                SettingsActionScreen(SignOutAction(2))
            }
            3 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                app.ui.ActionRow(SignOutAction(3))
            }
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                app.ui.ActionPanel(SignOutAction(4))
            }
            5 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                app.ui.ActionPage(SignOutAction(5))
            }
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = stringResource(R.string.settings_email),
                )
            }
            7 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = stringResource(R.string.settings_rae_placeholder),
                )
            }
            8 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Action index 8 refreshes customer info.
                app.ui.ActionSection(SignOutAction(8))
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Index 9 and any other unlisted index, negatives included, reach this branch.
                SettingsSection()
            }
        }
    }
}
