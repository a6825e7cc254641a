// Host bridge: Dispatchers.Main for the app under Robolectric with Compose for desktop. Work is handed to the
// Android main looper, as on a device; `immediate` runs in place, since Compose here draws on more than one thread.
@file:OptIn(InternalCoroutinesApi::class)

package kotlinx.coroutines.host

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.internal.MainDispatcherFactory

object HostMainDispatcher : MainCoroutineDispatcher() {
    override val immediate: MainCoroutineDispatcher get() = Immediate

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        Handler(Looper.getMainLooper()).post(block)
    }

    private object Immediate : MainCoroutineDispatcher() {
        override val immediate: MainCoroutineDispatcher get() = this
        /**
         * Always false here, unlike Android's Main.immediate, which dispatches when called off the
         * main thread.
         */
        override fun isDispatchNeeded(context: CoroutineContext) = false
        override fun dispatch(context: CoroutineContext, block: Runnable) = HostMainDispatcher.dispatch(context, block)
    }
}

class HostMainDispatcherFactory : MainDispatcherFactory {
    override val loadPriority: Int get() = Int.MAX_VALUE
    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher = HostMainDispatcher
}
