package com.eldevo.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.core.AppMonitorManager
import app.startup.SignInButtonContent

/** The launcher activity: the main screen under the app theme. */
class MainActivity : ComponentActivity() {
    val tag = "MainActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppMonitorManager.restartAppMonitor(this)
        setContent { SignInButtonContent(this, title.toString()) }
    }
}
