package app.concurrency

import app.options.DecodeOptions
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Runs the blocking decode of [source] while holding a permit of [semaphore],
 * which bounds how many decodes are in flight at the same time.
 */
class SemaphoreGate(
    val source: DecodeSource,
    val options: DecodeOptions,
    val semaphore: Semaphore,
    val mode: Int,
) : Decoder {
    /**
     * The permit is taken before the blocking call and released when the block ends, whether it
     * returns, throws or is cancelled.
     */
    override suspend fun decode(): DecodeResult = semaphore.withPermit {
        // runInterruptible runs the blocking decode so that cancelling the coroutine interrupts it
        // instead of waiting for it to finish.
        runInterruptible { decodeBlocking() }
    }
}
