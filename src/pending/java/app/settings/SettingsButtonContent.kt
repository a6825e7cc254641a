/*
 * Supplies the text shown inside settings buttons, selected by index and called through a generic
 * three-argument function entry. The untyped invoke casts its arguments to a RowScope, a Composer
 * and a number for the changed flags, then passes them to the typed invoke, which emits one label
 * per index. Index 5 is the exception: the untyped invoke answers it itself, never casts the first
 * argument, and shows a fixed text saying there are no FAQs. Each branch first checks the changed
 * flags, so a skippable call emits nothing.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.eldevo.app.R

class SettingsButtonContent(
    val index: Int
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Unit> {
    /**
     * Labels by index: 0, 1, 2, 8 and 9 show fixed text, 3 shows general_save, 4 and 7 both show
     * general_submit, 6 shows a small prompt, and every other index falls through to the privacy
     * policy text.
     */
    fun invoke(
        buttonScope: androidx.compose.foundation.layout.RowScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        when (index) {
            0 -> {
                // A masked value of 16 together with composer.skipping means the flags report no
                // change, so the group is skipped; changed = 0x12 masks to 0x10 and can skip,
                // while changed = 0x51 masks to 0x51 and always renders.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Indices 0, 1, 2, 8 and 9 use literal strings rather than string resources, so
                // they are not localized.
                Text(
                    text = "call a founder",
                )
            }
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = "submit",
                )
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = "send chrome link",
                )
            }
            3 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = stringResource(R.string.general_save),
                )
            }
            4 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = stringResource(R.string.general_submit),
                )
            }
            // The onSurface color and 12 sp size are set directly on Text here, while the else
            // branch bundles the same values in a TextStyle.
            6 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = "stillmind stopped blocking apps?",
                    color = app.ui.theme.ThemeColors.onSurface,
                    fontSize = 12.sp,
                )
            }
            7 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = stringResource(R.string.general_submit),
                )
            }
            8 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = "clear last report",
                )
            }
            9 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = "disable battery optimization",
                )
            }
            else -> {
                // Index 10 reaches this branch, and so does any index outside 0 to 10 coming
                // through the untyped invoke; index 5 lands here only if the typed invoke is
                // called directly.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val text =
                    stringResource(R.string.settings_privacy_policy)
                val style = TextStyle(
                    color = app.ui.theme.ThemeColors.onSurface,
                    fontSize = 12.sp,
                )
                Text(
                    text = text,
                    modifier = androidx.compose.foundation.layout.a_2.n(Modifier, 0),
                    style = style,
                )
            }
        }
    }

    /**
     * Every index except 5 needs p1 to be a RowScope and p3 a Number; a mismatched argument fails
     * the cast before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (index) {
            0 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            1 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            2 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            3 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            4 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            5 -> {
                // Column card content, not button content
                val composer = p2 as androidx.compose.runtime.Composer
                // p1 stays unused and uncast, so this branch accepts whatever scope the caller
                // passes.
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                Text(
                    text = "there are no FAQs yet",
                )
            }
            6 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            7 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            8 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            9 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            10 -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
            else -> invoke(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.Composer,
                (p3 as Number).toInt()
            )
        }
    }
}
