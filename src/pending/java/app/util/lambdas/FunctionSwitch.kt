/*
 * Shared function objects chosen by kind: 0 returns Unit, 1 returns null, 2 builds a PositionState
 * from a list's first two Int elements, and any other kind returns an empty list.
 */
package app.util.lambdas

class FunctionSwitch(val kind: Int): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
       when(kind){
            0 -> {
                return Unit
            }
            1 -> {
                return null
            }
            2 -> {
                val list = p1 as List<*>
                // For [3, 7] this gives PositionState(3, 7). A shorter list or a non-Int element
                // throws.
                return PositionState(list[0] as Int, list[1] as Int)
            }
            else -> {
                return emptyList<Any>()
            }
        }
    }
    companion object {
        @JvmField val unitFunction = FunctionSwitch(0)
        @JvmField val nullFunction = FunctionSwitch(1)
        @JvmField val listToPairFunction = FunctionSwitch(2)
        @JvmField val emptyListFunction = FunctionSwitch(3)
    }
}
