package com.eldevo.app

import android.os.Looper
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import app.core.DataStoreManager
import app.core.TokenManager
import app.core.clearAllData
import com.eldevo.app.activities.GoogleSignInActivity
import com.eldevo.app.server.ServerStandIn
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.User
import com.eldevo.app.data.serverbody.CreateAppParamsBody
import com.eldevo.app.managers.ServerManager
import com.eldevo.app.data.UserStreak
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        /** Up before the app starts, so the client the app builds reaches it. */
        val server = ServerStandIn()

        /** The challenge the app follows (its fixed id), as the server's catalogue offers it. */
        val pushups = mapOf(
            "id" to "d61ca9df-b7e1-4f98-977f-218da7fdb655", "name" to "pushups", "activeParticipants" to 2,
            "appearance" to mapOf("icon" to "person", "color" to "#2F7A68"),
            "overviewText" to mapOf("point1" to "do pushups to earn minutes", "point2" to null, "point3" to null),
        )

        @JvmStatic @BeforeClass fun startServer() { server.start() }

        @JvmStatic @AfterClass fun stopServer() {
            server.stop()
            // System properties outlive the class, so the account set by the sign-in test is
            // cleared here.
            System.clearProperty("eldevo.google.account")
        }
    }

    /** Each test starts signed out with an empty store; the token is a static of the app's process. */
    @Before
    fun signedOut() {
        // clearAllData suspends; runBlocking holds the test until the store is empty.
        runBlocking { clearAllData() }
        TokenManager.token = null
    }

    private fun ComposeUiTest.startMainActivity(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The finders of runComposeUiTest only see content set in its own host, so the activity's
        // composable is hosted there.
        setContent { activity.HostedContent() }
        return activity
    }

    /**
     * Work posted to the main looper runs only when it is idled, so each poll idles it; 20 seconds
     * leaves room for the server round trips.
     */
    private fun ComposeUiTest.awaitText(text: String) = waitUntil(timeoutMillis = 20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** J1: with nobody signed in, the main screen's spinner gives way to the onboarding route's sign-in button, without the bottom bar. */
    @Test
    fun startsOnTheSignInScreenWithoutAUser() = runComposeUiTest {
        startMainActivity()
        waitUntil(timeoutMillis = 20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onAllNodesWithContentDescription("continue with Google").fetchSemanticsNodes().isNotEmpty()
        }
        // The settings item belongs to the bottom bar, so its absence shows the onboarding route
        // has no bar.
        onNodeWithContentDescription("settings").assertDoesNotExist()
    }

    /** J1 and J2: a signed-in user starts at Home under the bottom bar, and its items switch between Home and Settings. */
    @Test
    fun signedInUserStartsAtHomeAndTheBottomBarSwitchesTabs() = runComposeUiTest {
        runBlocking { app.core.saveUser(User(id = "user-m", features = emptyList(), streakData = UserStreak(streakHistory = emptyList()))) }
        startMainActivity()
        awaitText("for what matters")
        onNodeWithContentDescription("settings").performClick()
        awaitText("settings")
        onNodeWithContentDescription("home").performClick()
        awaitText("for what matters")
    }

    /**
     * J3, J5 and J29: a new user signs in from the app's start, goes through every onboarding step in order and lands on
     * Home, where the catalogue fetched once sign-in gave an ID token shows its challenge card.
     */
    @Test
    fun newUserSignsInAndGoesThroughEveryOnboardingStepToHome() = runComposeUiTest {
        // Set before the app starts, because the catalogue is fetched as soon as sign-in yields an
        // ID token.
        server.challenges = listOf(pushups)
        System.setProperty("eldevo.google.account", "grace@example.com")
        val activity = startMainActivity()
        waitUntil(timeoutMillis = 20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            onAllNodesWithContentDescription("continue with Google").fetchSemanticsNodes().isNotEmpty()
        }
        onNodeWithContentDescription("continue with Google").performClick()
        // Robolectric records the started activity instead of running it, so the test builds
        // GoogleSignInActivity from that same intent to finish the sign-in.
        val signIn = shadowOf(activity).nextStartedActivity
        Robolectric.buildActivity(GoogleSignInActivity::class.java, signIn).setup()
        awaitText("welcome to clearspace")
        onNodeWithContentDescription("continue with Google").assertDoesNotExist()
        // Each step's page (its answer, or its title where the button is "continue") in order, then its button:
        // intro, intention, outcome, age, job, how-did-you-hear, permissions, select apps, goal, budget, paywall, finished.
        for ((page, button) in listOf("get started" to "get started", "find calm" to "find calm", "better sleep" to "better sleep",
                "18-22" to "18-22", "engineer" to "engineer", "other" to "other",
                "clearspace needs these permissions to hold your apps back" to "continue", "which apps pull you in?" to "continue",
                "your goal" to "continue", "a daily budget" to "continue", "not now" to "not now", "go to home" to "go to home")) {
            awaitText(page)
            // Where a page's text and its button's text are the same, several nodes match; the
            // first one is clicked.
            onAllNodesWithText(button)[0].performClick()
        }
        awaitText("for what matters")
        onNodeWithContentDescription("settings").assertExists()
        awaitText("pushups")
    }

    /** J17: at the app's start, with an ID token, the user and the saved apps kept on the server land in the local store. */
    @Test
    fun startPullsTheUserAndSavedAppsFromTheServer() = runComposeUiTest {
        // The token must be set before createApp, so that the app is stored on the server under
        // this user and the start reads it back.
        TokenManager.token = "user-s"
        val app = CreateAppParamsBody("com.example.video", "app-s", "device-s", 30, emptyList(), listOf(5, 10),
            InterventionSetting.BREATHE_SCREEN_15, 20000, "2024-10-01")
        // execute() is synchronous, so the app already exists on the server when MainActivity
        // starts.
        ServerManager.routes.createApp(app).execute()
        startMainActivity()
        waitUntil(timeoutMillis = 20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The user and the saved apps are stored separately, so the wait lasts until both have
            // landed.
            runBlocking { DataStoreManager.getUser().first() != null && DataStoreManager.getSavedApps().first().isNotEmpty() }
        }
        assertEquals(listOf("app-s"), runBlocking { DataStoreManager.getSavedApps().first() }.map { it.id })
        assertEquals("user-s", runBlocking { DataStoreManager.getUser().first() }?.id)
    }

    /** J29 from the start: the challenge the app follows (its fixed id) reaches Home as a card, and the card opens the challenge's route. */
    @Test
    fun homeChallengeCardOpensTheChallengeScreen() = runComposeUiTest {
        server.challenges = listOf(pushups)
        // The token lets the start fetch the catalogue, and the saved user means Home is shown
        // instead of onboarding.
        TokenManager.token = "user-c"
        runBlocking { app.core.saveUser(User(id = "user-c", features = emptyList(), streakData = UserStreak(streakHistory = emptyList()))) }
        startMainActivity()
        awaitText("pushups")
        // The challenge name can match more than one node; the card is the first.
        onAllNodesWithText("pushups")[0].performClick()
        awaitText("do pushups to earn minutes")
    }
}
