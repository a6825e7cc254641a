/*
 * Reads a DragState through a no-argument lambda: mode 0 gives the current offset and mode 1 the
 * maximum offset as floats, and any other mode gives the Boolean from checkCanScroll.
 */
package app.sync

class ScrollStateLambda(
    @JvmField val dragState: DragState,
    @JvmField val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> dragState.offset.value.toFloat()
            1 -> dragState.maxOffset.value.toFloat()
            else -> checkCanScroll()
        }
    }

    /**
     * Mode 2 asks whether the offset can move back toward zero, and other modes ask whether it can
     * still grow; at offset 0 of 100, mode 2 gives false and the others give true.
     */
    fun checkCanScroll(): Boolean {
        return when (mode) {
            2 -> dragState.offset.value > 0
            else -> dragState.offset.value < dragState.maxOffset.value
        }
    }
}
