package layout

import kotlinx.coroutines.CoroutineScope

// Coroutine body that loads the given source; the scope receiver is not used.
fun SuspendCallA(owner: DataSource): suspend CoroutineScope.() -> Unit = { owner.load() }
