/*
 * Supplies Row-scoped button content as text picked by kind: three labels come from string
 * resources, two are fixed English strings, and kind 3 draws nothing. The companion exposes one
 * shared instance for each kind from 0 through 5, so callers pick a label by name instead of by
 * number.
 */
package app.clearspace.addapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.eldevo.app.R

internal class ButtonLabels(
    private val kind: Int,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
            0 -> {
                Text(text = stringResource(id = R.string.general_finish))
            }
            1 -> {
                Text(text = stringResource(id = R.string.breathe_screen_nevermind))
            }
            2 -> {
                Text(text = stringResource(id = R.string.breathe_screen_use_app))
            }
            // Kind 3 renders nothing.
            3 -> {}
            4 -> {
                Text(
                    text = "upgrade",
                )
            }
            else -> {
                Text(
                    text = "switch free app",
                )
            }
        }
    }
    companion object {
        internal val finishLabel = ButtonLabels(0)
        internal val nevermindLabel = ButtonLabels(1)
        internal val useAppLabel = ButtonLabels(2)
        internal val noOp = ButtonLabels(3)
        internal val upgradeLabel = ButtonLabels(4)
        internal val switchFreeAppLabel = ButtonLabels(5)
    }
}
