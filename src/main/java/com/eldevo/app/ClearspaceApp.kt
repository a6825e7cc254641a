package com.eldevo.app

import android.app.Application
import app.core.AppGlobals
import app.core.DataStoreManager
import app.core.MixpanelManager
import app.core.SubscriptionManager
import app.core.appDataStore
import app.startup.AppStartupTask
import app.startup.AuthSignInHandler
import com.eldevo.app.managers.ServerManager
import com.google.firebase.auth.FirebaseAuth
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The application: the shared store and its scope, analytics, purchases (premium state) and sign-in linking, then the start-up work on the app scope. */
class ClearspaceApp : Application() {
    val tag = "ClearspaceApp"

    override fun onCreate() {
        super.onCreate()
        DataStoreManager.dataStore = appDataStore
        DataStoreManager.managerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        MixpanelManager.mixpanel = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN", true)
        Purchases.configure(PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build())
        Purchases.sharedInstance.updatedCustomerInfoListener = SubscriptionManager.INSTANCE
        // The device id is looked up before the sign-in listeners run, so the push-token upload and every server call find it.
        ServerManager.INSTANCE.grabDeviceId()
        FirebaseAuth.getInstance().addAuthStateListener(AuthSignInHandler(this))
        AppGlobals.appScope.launch { AppStartupTask(this@ClearspaceApp).invoke(this) }
    }
}
