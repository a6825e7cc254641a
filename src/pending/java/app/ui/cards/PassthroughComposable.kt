/*
 * Holds a progress value and flags so that Compose can run AnimatedProgress again with the same
 * value during recomposition.
 */
package app.ui.cards

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.datastore.sync.AnimatedProgress
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PassthroughComposable(private val value: Int, private val changed: Int) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The flags passed to invoke are ignored. The captured changed value with bit 1 set is
        // used instead.
        AnimatedProgress(value, composer, updateChangedFlags(changed or 1))
    }
}
