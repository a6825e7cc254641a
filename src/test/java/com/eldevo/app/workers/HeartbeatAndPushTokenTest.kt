package com.eldevo.app.workers

import android.content.Context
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
import com.google.firebase.messaging.FirebaseMessaging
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

/** Signed in, the ID token rides on the heartbeat and push-token calls. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatAndPushTokenTest {
    private val server = ServerStandIn()

    /** Each test starts as a new process: no device id or ID token yet (both are statics of the app's process). */
    @Before
    fun setUp() {
        server.start()
        ServerManager.deviceId = null
        TokenManager.token = null
    }

    @After
    fun tearDown() {
        server.stop()
        // The account is a JVM-wide system property; left set, the next test's credential request
        // would still find an account.
        System.clearProperty("eldevo.google.account")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), idling the main looper each time so posted
     * callbacks run; throws if read never gives non-null.
     */
    private fun <T> awaitServer(read: () -> T?): T {
        repeat(100) {
            idle()
            read()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("the server stand-in never got the call")
    }

    /** Signed in through GoogleSignInActivity. */
    @Test
    fun heartbeatRegistersTheSignedInUser() {
        System.setProperty("eldevo.google.account", "ada@example.com")
        TokenManager.listeners.size // class init registers the ID-token listener
        Robolectric.buildActivity(GoogleSignInActivity::class.java).setup()
        idle()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val context = RuntimeEnvironment.getApplication()
        val request = PeriodicWorkRequest.Builder(HeartbeatWorker::class.java, 24, TimeUnit.HOURS).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("heartbeat", ExistingPeriodicWorkPolicy.UPDATE, request)
        // Runs the heartbeat worker once, on this thread, as its period coming due would.
        WorkManager.getInstance(context).runEnqueued(context)
        val heartbeat = awaitServer { server.heartbeats.firstOrNull() }
        assertEquals(uid, heartbeat["user"])
    }

    /** J28: a returning user's start uploads the install's push token with the device id; a new push token follows it. */
    @Test
    fun returningUsersStartUploadsThePushTokenAndThenEachNewOne() {
        // The account Firebase kept from an earlier run, there before the start's sign-in listener runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("firebase_auth", Context.MODE_PRIVATE).edit().putString("uid", "user-r").commit()
        val installToken = FirebaseMessaging.getInstance().token.result
        // Waits first for a device id, then for a push token stored under it.
        assertEquals(installToken, awaitServer { ServerManager.deviceId?.let { server.pushTokens[it] } })
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("push-token-1")
        // The takeIf keeps polling while the install token is still the one stored under the
        // device id.
        assertEquals("push-token-1", awaitServer { server.pushTokens[ServerManager.deviceId]?.takeIf { it == "push-token-1" } })
    }
}
