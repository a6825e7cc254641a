/*
 * Restore functions: mode 0 wraps a map in a new j_2, and other modes return the input unchanged.
 */
package w0

class g_2(val a: Int) : (Any?) -> Any? {

    companion object {
        @JvmField
        val b = g_2(0)
        @JvmField
        val c = g_2(1)
    }

    override fun invoke(value: Any?): Any? {
        return when (a) {
            0 -> j_2(value as Map<*, *>)
            else -> value
        }
    }
}
