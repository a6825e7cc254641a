/*
 * Allows any value unless the j_2's c exists and rejects it.
 */
package w0

class h_2(val a: j_2) : (Any) -> Boolean {

    override fun invoke(value: Any): Boolean {
        return a.c?.a(value) ?: true
    }
}
