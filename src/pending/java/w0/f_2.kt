/*
 * Two saver functions chosen by a: mode 0 turns a j_2 into a map of its saved entries, and any
 * other mode returns the value unchanged.
 */
package w0

class f_2(val a: Int) : (d_2, Any?) -> Any? {

    companion object {
        @JvmField
        val b = f_2(0)
        @JvmField
        val c = f_2(1)
    }

    override fun invoke(state: d_2, value: Any?): Any? {
        return when (a) {
            // Collects the maps of all entries marked for saving; empty ones are removed
            0 -> (value as j_2).a.toMutableMap().apply {
                value.b.values.forEach { entry ->
                    if (entry.b) {
                        val map = entry.c.b()
                        if (map.isEmpty()) remove(entry.a) else this[entry.a] = map
                    }
                }
            }.let {
                // A map left empty after pruning yields null instead of an empty map.
                it.ifEmpty { null }
            }
            else -> value
        }
    }
}
