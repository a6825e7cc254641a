package app.ui.cards

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Refreshes the counter every minute until it reaches zero.
internal suspend fun PollingCoroutine(supplier: () -> Int, counter: MutableIntState) {
    // The first read happens right away; delay only follows a non-zero value, so a supplier that
    // starts at zero returns at once.
    while (true) {
        counter.intValue = supplier()
        if (counter.intValue == 0) break
        delay(60_000L)
    }
}
