/*
 * A composable callback that draws stored text in a stored color. Kind 0 uses OverviewPoint and
 * any other kind uses CardLabel. Flags are rebuilt from changedFlags with bit 1 set, and the
 * incoming changed value is ignored.
 */
package app.challenge.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import components.CardLabel
import components.OverviewPoint

import kotlin.jvm.internal.Lambda

class LabelRenderer(
    val changedFlags: Int,
    val kind: Int,
    val color: Long,
    val text: String,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val m = updateChangedFlags(changedFlags or 1)
        when (kind) {
            0 -> OverviewPoint(text, color, composer, m)
            else -> CardLabel(text, color, composer, m)
        }
    }
}
