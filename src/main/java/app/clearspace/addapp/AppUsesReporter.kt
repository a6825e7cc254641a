/*
 * Turns a click into onResult(sessionLength, isEnabled, uses), where uses is the package's entry
 * in usesByPackage, or 0 when the map has none.
 */
package app.clearspace.addapp

import com.eldevo.app.data.AppUsesForDay

internal class AppUsesReporter(
    private val onResult: (Int, Boolean, Int) -> Unit,
    private val sessionLength: Int,
    private val isEnabled: Boolean,
    private val usesByPackage: Map<String, AppUsesForDay>,
    private val packageName: String,
) : () -> Unit {
    override fun invoke() {
        onResult(
            sessionLength,
            isEnabled,
            usesByPackage[packageName]?.uses ?: 0,
        )
    }
}
