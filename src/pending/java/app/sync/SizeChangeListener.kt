/*
 * Records each new size on host and, only when it differs from the last one, resizes eight views
 * and then updates layout sizes and refreshes content.
 */
package app.sync

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

class SizeChangeListener(
    val host: ItemHost,
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        val newSize = size.toSize()
        val changed = !newSize.equals(host.lastSize)
        host.lastSize = size.toSize()
        if (changed) {
            val w = size.width
            val h = size.height
            host.viewA.setSize(w, h)
            host.viewB.setSize(w, h)
            // Views C, D, G and H get height and width swapped, so a 1080 by 1920 size becomes
            // 1920 by 1080 for them.
            host.viewC.setSize(h, w)
            host.viewD.setSize(h, w)
            host.viewE.setSize(w, h)
            host.viewF.setSize(w, h)
            host.viewG.setSize(h, w)
            host.viewH.setSize(h, w)
        }
        if (changed) {
            host.updateLayoutSizes()
            host.refreshContent()
        }
    }
}
