package app.clearspace.addapp

import com.eldevo.app.R
import kotlinx.coroutines.delay

/**
 * suspend function that drives the breathe-quote cycle until the given end time,
 * updating the quote line, then marks the timer as finished.
 */
internal suspend fun breathQuoteTimer(
    mindfulDurationMillis: Int,
    endTimeMillis: Long,
    context: android.content.Context,
    selectedQuote: com.eldevo.app.data.Quote,
    currentQuoteText: androidx.compose.runtime.MutableState<String>,
    timerIsFinished: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Integer division; e.g. 10000 ms gives 3333 ms per third, and the remainder goes to the first
    // phase.
    val thirdDurationMillis = mindfulDurationMillis / 3

    var currentTimeMillis = System.currentTimeMillis()
    // If the end time has already passed, the text is never updated and the timer finishes at
    // once.
    while (currentTimeMillis < endTimeMillis) {
        val remainingTimeMillis = endTimeMillis - currentTimeMillis

        currentQuoteText.value = when {
            // Phases are measured from the remaining time, not the start, so a late start skips
            // the earlier phases.
            remainingTimeMillis >= 2 * thirdDurationMillis -> {
                // At least two thirds left: Show "Breathe in"
                context.getString(R.string.breathe_screen_breathe_in)
            }
            // The lower check is always true here because the first branch failed; it only
            // documents the range.
            remainingTimeMillis >= thirdDurationMillis && remainingTimeMillis < 2 * thirdDurationMillis -> {
                // Between one and two thirds left: Show "Breathe out"
                context.getString(R.string.breathe_screen_breathe_out)
            }
            else -> {
                // Less than a third left: Show the selected quote
                "\"${selectedQuote.body}\"\n\n- ${selectedQuote.author}"
            }
        }

        // Polls every 100 ms, so a phase change can show up to about 100 ms late. Cancelling the
        // coroutine stops here without marking the timer finished.
        delay(100)
        currentTimeMillis = System.currentTimeMillis()
    }
    // Set only after the loop ends normally.
    timerIsFinished.value = true
}
