/*
 * Exercises ServerManager.handleResponse with real calls from ServerManager.routes against a
 * ServerStandIn started for each test, checking that a call ends in exactly one of its two
 * callbacks. The callbacks push tagged pairs onto a blocking queue, and next drains the main
 * looper while polling that queue, so outcomes posted to the main thread get delivered. The token
 * in TokenManager decides who the server sees: with one, getUser returns that user, and without
 * one the server answers unauthorized. tearDown resets the token so it does not leak into later
 * tests.
 */
package com.eldevo.app.managers

import app.core.TokenManager
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.User
import com.eldevo.app.data.serverbody.CreateAppParamsBody
import com.eldevo.app.server.ServerStandIn
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The client against the server stand-in: each call reaches exactly one of onError / onSuccess. */
@RunWith(RobolectricTestRunner::class)
class ServerManagerTest {
    private val server = ServerStandIn()
    /**
     * Each callback adds a pair of error or success with its payload. A second entry for the same
     * call would mean both handlers ran.
     */
    private val outcomes = LinkedBlockingQueue<Pair<String, Any?>>()

    @Before fun setUp() { server.start() }

    @After fun tearDown() { server.stop(); TokenManager.token = null }

    /** The next outcome; callbacks arrive on the main looper (as Retrofit delivers them on Android), idled while waiting. */
    private fun next(timeoutMillis: Long): Pair<String, Any?>? {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            try {
                // Idling runs the posted callbacks on this thread, so an exception thrown by a
                // handler surfaces here.
                shadowOf(Looper.getMainLooper()).idle()
            } catch (fault: IllegalStateException) {
                // Only the fault thrown on purpose by throwingSuccessHandlerDoesNotReachOnError is
                // swallowed. Any other exception still fails the test.
                if (fault.message != "handler fault") throw fault
            }
            outcomes.poll(20, TimeUnit.MILLISECONDS)?.let { return it }
            // The deadline is checked after the poll, so even a zero timeout gets one poll. Null
            // means nothing arrived in time.
            if (System.currentTimeMillis() > end) return null
        }
    }

    private fun getUser(onSuccess: (Any?) -> Unit = { outcomes.add("success" to it) }): Pair<String, Any?> {
        ServerManager.handleResponse(ServerManager.routes.getUser(), { e: Any? -> outcomes.add("error" to e) }, onSuccess)
        val first = next(10_000)!!
        // After the first outcome, the helper waits a further 300 ms to catch a late second
        // callback.
        assertNull("a second handler ran", next(300))
        return first
    }

    @Test fun successGivesTheDataOnly() {
        TokenManager.token = "user-a"
        val (kind, data) = getUser()
        assertEquals("success", kind)
        assertEquals("user-a", (data as User).id)
    }

    @Test fun serverErrorGivesItsMessageOnly() {
        val (kind, error) = getUser()
        assertEquals("error", kind)
        assertEquals("unauthorized", (error as Throwable).message)
    }

    @Test fun failedCallGivesTheErrorOnly() {
        // With the server stopped, the call itself fails, and that failure must also reach
        // onError.
        server.stop()
        assertEquals("error", getUser().first)
    }

    @Test fun throwingSuccessHandlerDoesNotReachOnError() {
        TokenManager.token = "user-a"
        // The success handler records its outcome and then throws. The no-second-handler check
        // inside getUser shows the throw is not routed to onError.
        val (kind, _) = getUser { outcomes.add("success" to it); throw IllegalStateException("handler fault") }
        assertEquals("success", kind)
    }

    @Test fun createdAppComesBackFromFetchApps() {
        TokenManager.token = "user-a"
        val body = CreateAppParamsBody("com.example.video", "app-1", "device-1", 30, emptyList(), listOf(5, 10),
            InterventionSetting.BREATHE_SCREEN_15, 20000, "2024-10-01")
        ServerManager.handleResponse(ServerManager.routes.createApp(body), { e: Any? -> outcomes.add("error" to e) }, { a: Any? -> outcomes.add("success" to a) })
        assertEquals("success", next(10_000)!!.first)
        // The app is fetched with a different device id than the one it was created with, and it
        // is expected back all the same.
        ServerManager.handleResponse(ServerManager.routes.fetchApps(20000, "device-2"), { e: Any? -> outcomes.add("error" to e) }, { a: Any? -> outcomes.add("success" to a) })
        val apps = next(10_000)!!.second as List<*>
        assertEquals("com.example.video", (apps.single() as SavedApp).token.data)
        assertEquals(InterventionSetting.BREATHE_SCREEN_15, (apps.single() as SavedApp).interventionSetting)
    }
}
