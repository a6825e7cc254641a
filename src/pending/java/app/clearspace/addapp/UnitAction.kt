/*
 * A callback that does nothing when invoked, shared through Instance.
 */
package app.clearspace.addapp

internal class UnitAction : () -> Unit {
    override fun invoke() {
    }

    companion object {
        internal val Instance = UnitAction()
    }
}
