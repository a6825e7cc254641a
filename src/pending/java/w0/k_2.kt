/*
 * Supplies initial values: mode 0 gives a j_2 over an empty LinkedHashMap, and other modes give
 * null.
 */
package w0

class k_2(val a: Int) : () -> Any? {

    companion object {
        @JvmField
        val b = k_2(0)
        @JvmField
        val c = k_2(1)
    }

    override fun invoke(): Any? {
        return when {
            a == 0 -> j_2(LinkedHashMap())
            else -> null
        }
    }
}
