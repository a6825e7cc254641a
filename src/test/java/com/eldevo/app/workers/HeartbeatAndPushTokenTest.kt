package com.eldevo.app.workers

import android.os.Looper
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.core.TokenManager
import com.eldevo.app.activities.GoogleSignInActivity
import com.eldevo.app.managers.ServerManager
import com.eldevo.app.server.ServerStandIn
import com.eldevo.app.services.MessagingService
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signed in through GoogleSignInActivity, the ID token rides on the heartbeat and push-token calls. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatAndPushTokenTest {
    private val server = ServerStandIn()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("eldevo.google.account", "ada@example.com")
        TokenManager.listeners.size // class init registers the ID-token listener
        Robolectric.buildActivity(GoogleSignInActivity::class.java).setup()
        idle()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("eldevo.google.account")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> awaitServer(read: () -> T?): T {
        repeat(100) {
            idle()
            read()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("the server stand-in never got the call")
    }

    @Test
    fun heartbeatRegistersTheSignedInUser() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val context = RuntimeEnvironment.getApplication()
        val request = PeriodicWorkRequest.Builder(HeartbeatWorker::class.java, 24, TimeUnit.HOURS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("heartbeat", ExistingPeriodicWorkPolicy.UPDATE, request)
        WorkManager.getInstance(context).runEnqueued(context)
        val heartbeat = awaitServer { server.heartbeats.firstOrNull() }
        assertEquals(uid, heartbeat["user"])
    }

    @Test
    fun newPushTokenIsUploadedWithTheDeviceId() {
        ServerManager.INSTANCE.grabDeviceId() // as at process start
        val deviceId = awaitServer { ServerManager.deviceId }
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("push-token-1")
        assertEquals("push-token-1", awaitServer { server.pushTokens[deviceId]?.takeIf { it == "push-token-1" } })
    }
}
