/*
 * Renders the sign-in screen under a fixed light theme with dynamic color off, on a full-size
 * background surface, and gives the screen a GoogleSignInAction bound to the activity as its
 * sign-in callback.
 */
package app.startup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.clearspace.addapp.SignInScreens
import app.ui.theme.AppTheme
import com.eldevo.app.MainActivity

/** MainActivity's content: the app theme, a background surface, then the main screen. */
@Composable
fun SignInButtonContent(activity: MainActivity, title: String) {
    AppTheme(darkTheme = false, dynamicColor = false) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            SignInScreens.showSignIn(activity.packageManager, GoogleSignInAction(activity), title)
        }
    }
}
