package com.eldevo.app

import android.app.Application
import app.core.AppGlobals
import app.core.DataStoreManager
import app.core.MixpanelManager
import app.core.appDataStore
import app.startup.AppStartupTask
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The application: the shared store and its scope, analytics, then the start-up work on the app scope. */
class ClearspaceApp : Application() {
    val tag = "ClearspaceApp"

    override fun onCreate() {
        super.onCreate()
        DataStoreManager.dataStore = appDataStore
        DataStoreManager.managerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        MixpanelManager.mixpanel = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN", true)
        AppGlobals.appScope.launch { AppStartupTask(this@ClearspaceApp).invoke(this) }
    }
}
