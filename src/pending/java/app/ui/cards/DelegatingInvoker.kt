/*
 * Uses one lambda class to re-invoke any of several composables that each take a single
 * no-argument callback. Each invoke builds the same arguments: the stored callback, the composer
 * and the captured flags. Only the target composable differs.
 */
package app.ui.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.BackIconButton
import app.ui.ContinueButton
import app.ui.Divider
import app.ui.NavIconButton
import app.ui.ResultBanner
import app.ui.ScreenFooter
import app.ui.ScreenHeader
import app.ui.ScreenPlaceholder
import app.ui.SectionCard
import app.ui.SettingsChromeExtension
import app.ui.VerticalSpacer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Shared restart lambda: `index` selects which composable is re-invoked with the callback.
class DelegatingInvoker(private val callback: () -> Unit, private val changed: Int, private val index: Int) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are unused. Every branch derives its flags from the value captured at
     * construction.
     */
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Indices 0 through 9 each map to a distinct composable. Any other value, negative or
        // above 9, falls to ScreenPlaceholder. Every branch forces bit 1 onto changed before
        // calling updateChangedFlags, so 6 becomes 7.
        when (index) {
            0 -> SectionCard(callback, composer, updateChangedFlags(changed or 1))
            1 -> ContinueButton(callback, composer, updateChangedFlags(changed or 1))
            2 -> VerticalSpacer(callback, composer, updateChangedFlags(changed or 1))
            3 -> BackIconButton(callback, composer, updateChangedFlags(changed or 1))
            4 -> ScreenHeader(callback, composer, updateChangedFlags(changed or 1))
            5 -> SettingsChromeExtension(callback, composer, updateChangedFlags(changed or 1))
            6 -> ResultBanner(callback, composer, updateChangedFlags(changed or 1))
            7 -> Divider(callback, composer, updateChangedFlags(changed or 1))
            8 -> ScreenFooter(callback, composer, updateChangedFlags(changed or 1))
            9 -> NavIconButton(callback, composer, updateChangedFlags(changed or 1))
            else -> ScreenPlaceholder(callback, composer, updateChangedFlags(changed or 1))
        }
    }
}
