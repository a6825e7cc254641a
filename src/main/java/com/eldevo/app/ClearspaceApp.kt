package com.eldevo.app

import android.app.Application
import app.core.AppGlobals
import app.core.DataStoreManager
import app.core.appDataStore
import app.startup.AppStartupTask
import kotlinx.coroutines.launch

/** The application: the shared store and its scope, then the start-up work on the app scope. */
class ClearspaceApp : Application() {
    val tag = "ClearspaceApp"

    override fun onCreate() {
        super.onCreate()
        DataStoreManager.dataStore = appDataStore
        DataStoreManager.managerScope = AppGlobals.appScope
        AppGlobals.appScope.launch { AppStartupTask(this@ClearspaceApp).invoke(this) }
    }
}
