/*
 * Draws button text in one of two forms. The primary constructor is private, so kind and source
 * are only set together by the public constructors, which keeps each cast in invoke matching what
 * was stored.
 */
package app.clearspace.addapp

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.eldevo.app.R

// Kind 0 shows a session length in minutes, kind 1 shows a fixed label.
internal class TextButtonContent private constructor(
    private val kind: Int,
    private val count: Int,
    private val source: Any,
) : @Composable RowScope.() -> Unit {
    constructor(sessionLength: Int, context: Context) : this(0, sessionLength, context)

    constructor(label: String, changed: Int) : this(1, changed, label)

    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                Text(
                    text = "$count ${(source as Context).getString(R.string.breathe_screen_mins)}",
                )
            }
            else -> {
                Text(
                    text = source as String,
                )
            }
        }
    }
}
