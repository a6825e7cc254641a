/*
 * BreatheRoot wraps the breathe screen in the app theme, BreatheScaffold adds a full-size surface
 * with the theme background, and BreatheContent then shows either an error text or the screen
 * depending on whether an app id was given.
 */
package app.breathe

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.BreatheScreen
import app.ui.theme.AppTheme
import com.eldevo.app.activities.BreatheScreenActivity

@Composable
fun BreatheContent(appId: String?, activity: BreatheScreenActivity){
    // A null app id shows a plain error text instead of the breathe screen.
    if(appId == null){
        Text(text = "Error")
    }
    else {
        // Both actions hold the same activity, and both finish it, so starting a session or
        // backing out ends this screen.
        BreatheScreen(appId, StartSessionAction(activity), NevermindAction(activity))
    }
}

@Composable
fun BreatheScaffold(appId: String?, activity: BreatheScreenActivity){
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        BreatheContent(appId, activity)
    }
}

@Composable
fun BreatheRoot(appId: String?, activity: BreatheScreenActivity){
    AppTheme {
        BreatheScaffold(appId, activity)
    }
}
