/*
 * A supplier that always returns null, shared through its instance field.
 */
package app.util.suppliers

class NullSupplier : () -> Any? {
    override fun invoke(): Nothing? {
        return null
    }
    companion object {
        @JvmField val instance = NullSupplier()
    }
}
