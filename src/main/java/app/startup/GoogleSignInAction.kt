/*
 * A no-argument callback that records an analytics event, logs in debug-logging builds, and opens
 * GoogleSignInActivity on top of the given MainActivity.
 */
package app.startup

import android.content.Intent
import android.util.Log
import com.eldevo.app.BuildConfig
import com.eldevo.app.MainActivity
import com.eldevo.app.activities.GoogleSignInActivity
import app.core.MixpanelManager

class GoogleSignInAction(private val activity: MainActivity): () -> Unit{
    override fun invoke() {
        MixpanelManager.trackEvent("initiateGoogleSignIn")
        if (BuildConfig.LOG_ENABLED) {
            Log.d(activity.tag, "initiateGoogleSignIn")
        }
        val intent = Intent(activity, GoogleSignInActivity::class.java)
        activity.startActivity(intent)
    }
}
