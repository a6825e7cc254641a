/*
 * Coroutine body returning whatever V on b.a returns.
 */
package w4

import kotlinx.coroutines.CoroutineScope

class a_2(val b: d_2) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return b.a.V()
    }
}
