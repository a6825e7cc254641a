package app.clearspace.addapp

/**
 * one-element mapping lambdas that close over an item list and return the transformed item at the given index.
 */
internal class IndexedItemMapper<T>(
    private val index: Int,
    private val items: List<T>,
    private val transform: (T) -> Any?,
) : (Int) -> Any? {
    /**
     * Every index takes the same path. Throws IndexOutOfBoundsException when i falls outside
     * items.
     */
    override fun invoke(i: Int): Any? = when (index) {
        0 -> transform(items[i])
        1 -> transform(items[i])
        else -> transform(items[i])
    }
}
