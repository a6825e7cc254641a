package com.eldevo.app.activities

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.breathe.BreatheRoot
import app.breathe.DelayedRedirect
import app.breathe.SessionDataLoader
import app.core.MixpanelManager
import app.core.TokenManager
import com.eldevo.app.BuildConfig
import com.eldevo.app.data.SavedApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shows a breathing screen for one saved app, identified by the "APP_ID" intent extra. Without
 * that extra no loading is started and only the content is set.
 */
class BreatheScreenActivity : ComponentActivity() {
    var savedApp: SavedApp? = null
    val tag = "BreatheScreenActivity"
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (BuildConfig.LOG_ENABLED) Log.d(tag, "onCreate")
        val appId = intent.getStringExtra("APP_ID")
        if (appId != null) {
            // Loads the app on this activity's own scope, which onDestroy cancels.
            coroutineScope.launch { SessionDataLoader(this@BreatheScreenActivity, appId).run() }
            // The intervention report runs on the lifecycle scope, not on coroutineScope.
            lifecycleScope.launch { DelayedRedirect(this@BreatheScreenActivity, appId).run() }
        } else {
            // A missing id is only reported; the screen still renders with a null appId.
            MixpanelManager.trackError("breatheScreenActivityMissingAppId", "")
        }
        setContent { BreatheRoot(appId, this) }
    }

    override fun onDestroy() {
        if (BuildConfig.LOG_ENABLED) Log.d(tag, "onDestroy")
        coroutineScope.cancel(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, including returns from the background.
        TokenManager.refreshIdToken()
    }
}
