/*
 * Drives the onboarding route through Compose UI tests on Robolectric. Before each test, a bare
 * ComponentActivity is built and resumed, and the Mixpanel and data-store statics are set. Stored
 * data is then cleared and OnboardingScreen becomes the activity's content. A test composes it
 * through HostedContent, signs in and clicks answers by their text. A ServerStandIn serves the
 * option lists and records each answer set under the caller's token; the tests check these answers
 * along with the OnboardingViewModel's step.
 */
package onboarding

import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import app.core.DataStoreManager
import app.core.MixpanelManager
import app.core.TokenManager
import app.core.appDataStore
import app.core.clearAllData
import app.datastore.sync.OnboardingScreen
import app.ui.viewmodel.MainViewModel
import app.ui.viewmodel.OnboardingStep
import app.ui.viewmodel.OnboardingViewModel
import com.eldevo.app.data.User
import com.eldevo.app.data.UserStreak
import com.eldevo.app.server.ServerStandIn
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings

/** The onboarding route (OnboardingScreen) driven through its screens against the server stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    /**
     * "from a friend" has a drilldown and "podcast" has none, so both branches are covered.
     * "nurse" is the job answerUpToHdyh picks; the fallback test instead expects "student" and
     * "linkedin", which neither list here holds.
     */
    private val server = ServerStandIn(
        hdyhOptions = listOf(
            mapOf("name" to "from a friend", "drilldownPrompt" to "who told you?", "drilldown" to listOf("family", "a coworker")),
            mapOf("name" to "podcast"),
        ),
        jobOptions = listOf("nurse", "engineer"),
    )
    private val job = SupervisorJob()
    private lateinit var controller: ActivityController<ComponentActivity>
    private lateinit var main: MainViewModel

    @Before
    fun setUp() {
        server.start()
        // setup() brings the activity to resumed, so later pause() and resume() calls run its
        // lifecycle callbacks.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        MixpanelManager.mixpanel = MixpanelAPI.getInstance(activity, "test", true)
        DataStoreManager.dataStore = activity.appDataStore
        DataStoreManager.managerScope = CoroutineScope(job + Dispatchers.IO)
        // runBlocking holds setUp until clearAllData returns, before MainViewModel is built.
        runBlocking { clearAllData() }
        main = MainViewModel(activity.packageManager)
        // The lambda is only stored here; it is drawn once a test composes HostedContent.
        activity.content = { OnboardingScreen(main, {}, onFinish = {}) }
    }

    @After
    fun tearDown() {
        server.stop()
        // The token outlives this test instance, so it is reset here and the next test starts
        // signed out.
        TokenManager.token = null
    }

    /** A signed-in user: the ID token the server stand-in accepts, and the user in the local store. */
    private fun signIn() {
        // ServerStandIn keys users by bearer token; the tests look for this user's answers under
        // "user-a".
        TokenManager.token = "user-a"
        DataStoreManager.saveUser(User(id = "user-a", features = emptyList(), streakData = UserStreak(streakHistory = emptyList())))
    }

    /**
     * Reads the activity's view-model store, which HostedContent also provides to the composition
     * as LocalViewModelStoreOwner.
     */
    private fun onboarding() = androidx.lifecycle.ViewModelProvider.create(controller.get())[OnboardingViewModel::class]

    /** Idles the main looper (server callbacks) and the composition until [done] holds. */
    private fun ComposeUiTest.await(done: () -> Boolean) {
        // The condition is checked before each round; after 10 000 ms, check() throws "timed out".
        // A round runs main-looper tasks, settles the composition, then sleeps 20 ms so IO work
        // can progress, giving about 500 rounds at most.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            waitForIdle()
            Thread.sleep(20)
        }
        waitForIdle()
    }

    private fun ComposeUiTest.click(text: String) {
        // Text may appear only after an async load; onNodeWithText fails at once when nothing
        // matches, and also when several nodes match.
        await { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText(text).performClick()
        waitForIdle()
    }

    /** Signs in and answers from the intro up to the HDYH question. */
    private fun ComposeUiTest.answerUpToHdyh() {
        setContent { controller.get().HostedContent() }
        signIn()
        click("get started")
        click("find calm")
        click("better sleep")
        click("18-22")
        click("nurse")
    }

    @Test
    fun intentionBecomesTheHomeGoal() = runComposeUiTest {
        setContent { controller.get().HostedContent() }
        signIn()
        click("get started")
        click("find focus")
        // Each round reads the flow's current value, so the wait ends once the intention is
        // stored.
        await { runBlocking { DataStoreManager.localGoalFlow.first().goal } == "find focus" }
        assertEquals(OnboardingStep.ASK_OUTCOME, onboarding().uiState.value.step)
    }

    @Test
    fun outcomeAgeAndJobAreRecorded() = runComposeUiTest {
        answerUpToHdyh()
        val state = onboarding().uiState.value
        assertEquals(listOf("better sleep", "18-22", "nurse"), listOf(state.outcome, state.age, state.job))
        assertEquals(OnboardingStep.ASK_HDYH, state.step)
    }

    @Test
    fun drilldownAnswerIsSubmitted() = runComposeUiTest {
        answerUpToHdyh()
        click("from a friend")
        click("family")
        // Submission is asynchronous, so the server may not have the answers yet.
        await { server.onboardingAnswers["user-a"] != null }
        val sent = server.onboardingAnswers["user-a"]!!
        // The server keeps the body as sent, so each key maps to one click, for example
        // hdyhDrilldown to "family".
        assertEquals(listOf("from a friend", "family", "find calm", "better sleep", "18-22", "nurse"),
            listOf("hdyh", "hdyhDrilldown", "intention", "outcome", "age", "job").map { sent[it] })
        assertEquals(OnboardingStep.PERMISSIONS, onboarding().uiState.value.step)
    }

    @Test
    fun optionWithoutDrilldownSubmitsToo() = runComposeUiTest {
        answerUpToHdyh()
        click("podcast")
        await { server.onboardingAnswers["user-a"] != null }
        assertEquals("podcast", server.onboardingAnswers["user-a"]!!["hdyh"])
        // Without a drilldown, the request carries the literal string "nil", not a missing key or
        // null.
        assertEquals("nil", server.onboardingAnswers["user-a"]!!["hdyhDrilldown"])
    }

    @Test
    fun optionsFallBackToTheDefaultsWhenTheServerFails() = runComposeUiTest {
        // The server is stopped before any screen loads, so both option requests fail; the URL
        // property still names the closed port.
        server.stop()
        setContent { controller.get().HostedContent() }
        signIn()
        click("get started")
        click("find calm")
        click("better sleep")
        click("18-22")
        // "student" is not in this test's job list, so seeing it shows the app fell back to its
        // own options.
        click("student")
        await { onAllNodesWithText("linkedin").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun permissionGrantedWhileAwayReadsDoneOnResume() = runComposeUiTest {
        answerUpToHdyh()
        click("podcast")
        val activity = controller.get()
        click("allow display over other apps")
        // Robolectric records the intent instead of opening settings; reading it also takes it off
        // the queue.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        // Pausing, granting and resuming mimics a return from settings; the screen must re-check
        // on resume.
        controller.pause()
        ShadowSettings.setCanDrawOverlays(true)
        controller.resume()
        await { onAllNodesWithText("allow display over other apps").fetchSemanticsNodes().isEmpty() }
        assertEquals(2, onAllNodesWithText("done").fetchSemanticsNodes().size)
    }

    @Test
    fun batteryHelpSheetClosesOnceOptimizationIsOff() = runComposeUiTest {
        answerUpToHdyh()
        click("podcast")
        val activity = controller.get()
        click("stillmind stopped blocking apps?")
        click("disable battery optimization")
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
        controller.pause()
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        controller.resume()
        await { onAllNodesWithText("focusbox stopped blocking apps?").fetchSemanticsNodes().isEmpty() }
        onNodeWithText("turn off battery optimization").assertDoesNotExist()
    }
}
