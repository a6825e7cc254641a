/*
 * Supplies the inner content of a Compose button row and picks one of two bodies from an integer
 * fixed at construction. Kind 0 draws the Google sign-in image. Its content description joins two
 * string resources with a space. Any other kind draws a chevron icon followed by the localized
 * back label.
 */
package app.ui.cards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.ui.Muted
import app.ui.chevronLeft
import com.eldevo.app.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class ButtonContent(private val kind: Int) : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping.
        if (changed and 0x51 != 0x10 || !composer.skipping) {
            // Only 0 selects the image. Every other value, such as 1 or -5, renders the back
            // content.
            when (kind) {
                0 -> Image(
                    painterResource(R.drawable.sign_in_with_google),
                    "${stringResource(R.string.onboarding_continue_with)} ${stringResource(R.string.onboarding_google)}",
                )

                else -> {
                    // The icon and the label read the same tint, so they always match.
                    val tint = Muted

                    Icon(chevronLeft(), "chevron left", tint = tint)
                    Text(
                        stringResource(R.string.general_back),
                        style = TextStyle(color = tint),
                    )
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * These shared instances let callers reuse a fixed lambda instead of building a new one on
         * each composition.
         */
        val googleButton = ButtonContent(0)
        val backButton = ButtonContent(1)
    }
}
