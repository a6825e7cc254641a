/*
 * Calls the holder's saver with its value, which must be set.
 */
package w0

class c_2(val a: d_2) : () -> Any? {

    override fun invoke(): Any? {
        return a.a.a(
            a, (a.d ?: throw IllegalArgumentException("Value should be initialized"))
        )
    }
}
