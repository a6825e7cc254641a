package layout

import kotlinx.coroutines.CoroutineScope

// Coroutine body that refreshes the given source; the scope receiver is not used.
fun SuspendCallC(owner: DataSource): suspend CoroutineScope.() -> Unit = { owner.refresh() }
