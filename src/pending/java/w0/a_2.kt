/*
 * Wraps a list-producing function, rejects any non-null item that the state's b check refuses, and
 * returns a copy.
 */
package w0

class a_2(val a: (d_2, Any?) -> List<Any?>) : (d_2, Any?) -> List<Any?>? {

    override fun invoke(state: d_2, value: Any?): List<Any?>? {
        val list = a(state, value)
        for (listValue in list) {
            if (listValue == null) continue
            if (state.b?.a(listValue) == false) throw IllegalArgumentException(
                "item can't be saved"
            )
        }
        // An empty list yields null.
        return if (list.isNotEmpty()) ArrayList(list) else null
    }
}
