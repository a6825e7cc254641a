/*
 * Builds the sign-in UI as one class implementing (Composer, Int) -> Unit, where kind picks the
 * nesting level. The default level wraps a kind-1 instance in Theme.appTheme with both flags
 * false, and kind 1 passes a kind-0 instance through g3_2.a. Kind 0 calls SignInScreens.showSignIn
 * with a GoogleSignInAction.
 */
package app.startup

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import c7.Theme
import com.eldevo.app.MainActivity
import app.clearspace.addapp.SignInScreens
import l0.c0_2
import l0.e0_2
import l0.g3_2
import sb.h_2

class SignInButtonContent(
    val activity: MainActivity,
    val title: String,
    val kind: Int,
): (Composer, Int) -> Unit{
    override fun invoke(composer: Composer, p: Int) {
        // Any kind other than 0 or 1 reaches else, so that branch is the outermost entry point.
        when (kind) {
            0 -> {
                // When p masked with 0xb equals 2 and the composer is skipping, the group's
                // previous output is kept instead of recomposing; the same check guards each
                // branch.
                if((p and 0xb) == 2 && composer.skipping)
                    composer.skipToGroupEnd()
                else
                    SignInScreens.showSignIn(
                        activity.packageManager,
                        GoogleSignInAction(activity),
                        title, composer, 8, 0
                    )
            }
            1 -> {
                if((p and 0xb) == 2 && composer.skipping)
                    composer.skipToGroupEnd()
                else
                    g3_2.a(
                        d_2.c, null,
                        (composer.consume(e0_2.a) as c0_2).a(),
                        0L, 0.0f,
                        null,
                        h_2.T(composer, -54610352, SignInButtonContent(activity, title, 0)), composer, 12582918, 122
                    )
            }
            else -> {
                if((p and 0xb) == 2 && composer.skipping)
                    composer.skipToGroupEnd()
                else
                    Theme.appTheme(
                        false, false,
                        h_2.T(composer, -1249873611, SignInButtonContent(activity, title, 1)), composer, 384, 3
                    )
            }
        }
    }
}
