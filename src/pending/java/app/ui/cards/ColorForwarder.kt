/*
 * Holds the arguments of one SetStatusBarColor call so that Compose can run that call again during
 * recomposition.
 */
package app.ui.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import app.datastore.sync.SetStatusBarColor
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ColorForwarder(
    private val color: Color,
    private val enabled: Boolean?,
    private val changed: Int,
    private val extra: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are ignored. The captured changed value is replayed with bit 1 forced on,
     * so 4 becomes 5.
     */
    override fun invoke(composer: Composer, flags: Int) {
        SetStatusBarColor(
            color,
            enabled,
            composer,
            updateChangedFlags(changed or 1),
            extra,
        )
    }
}
