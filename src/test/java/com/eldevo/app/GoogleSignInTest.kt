/*
 * Drives GoogleSignInActivity under Robolectric against a ServerStandIn, then checks what ends up
 * in FirebaseAuth and in the events of a Mixpanel instance swapped into MixpanelManager. The
 * Google account the sign-in sees comes from the eldevo.google.account system property. The test
 * that leaves it unset expects the credential request to fail. setUp starts the server and
 * installs a cleared Mixpanel before each test. tearDown stops the server, signs Firebase out and
 * clears the property, so no test inherits another test's user.
 */
package com.eldevo.app

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.core.MixpanelManager
import com.eldevo.app.activities.GoogleSignInActivity
import com.eldevo.app.server.ServerStandIn
import com.google.firebase.auth.FirebaseAuth
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    private lateinit var mixpanel: MixpanelAPI
    private val server = ServerStandIn() // signed in, the app links the user's services through the server

    @Before
    fun setUp() {
        server.start()
        mixpanel = MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "test", true)
        // Cleared so the event assertions, including single() further down, count only this test's
        // events.
        mixpanel.events.clear()
        MixpanelManager.mixpanel = mixpanel
    }

    @After
    fun tearDown() {
        server.stop()
        FirebaseAuth.getInstance().signOut()
        System.clearProperty("eldevo.google.account")
    }

    private fun signIn(): GoogleSignInActivity {
        val activity = Robolectric.buildActivity(GoogleSignInActivity::class.java).setup().get()
        // Idling the main looper lets the sign-in's posted work finish before the caller asserts
        // on Firebase and on the activity.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun googleAccountSignsInToFirebase() {
        System.setProperty("eldevo.google.account", "ada@example.com")
        val activity = signIn()
        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals("ada@example.com", user.email)
        assertTrue(activity.isFinishing)
        assertTrue(mixpanel.events.any { it.name == "android_googleSignInSuccess" })
    }

    @Test
    fun leavingBeforeTheAccountAnswersSignsNobodyIn() {
        System.setProperty("eldevo.google.account", "ada@example.com")
        // Walks the activity through its whole lifecycle to destroy before idling, so any account
        // answer can only arrive after the activity is gone. Nobody may end up signed in.
        Robolectric.buildActivity(GoogleSignInActivity::class.java).create().start().resume().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun failedCredentialRequestIsTrackedAndFinishes() {
        // No account property is set here, so the credential request fails. The activity must
        // still finish and log an android_error of type getCredentialException.
        val activity = signIn()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(activity.isFinishing)
        val errors = mixpanel.events.filter { it.name == "android_error" }.map { it.properties.getString("type") }
        assertTrue(errors.contains("getCredentialException"))
    }

    @Test
    fun twoArgumentTrackErrorSendsTypeAndContext() {
        // The two-argument form yields one android_error event, with the first argument as its
        // type property and the second as its context.
        MixpanelManager.trackError("fetchAppsFailed", "timeout")
        val error = mixpanel.events.single().properties
        assertEquals("android_error", mixpanel.events.single().name)
        assertEquals("fetchAppsFailed", error.getString("type"))
        assertEquals("timeout", error.getString("context"))
    }
}
