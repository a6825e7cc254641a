package app.clearspace.addapp

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import app.core.DataStoreManager
import app.core.TokenManager
import app.core.clearAllData
import app.core.saveUser
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.MainActivity
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.User
import com.eldevo.app.data.UserStreak
import com.eldevo.app.server.ServerStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Home, adding, the free limit, an app's detail, editing and deleting, through MainActivity against the server stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeAppsTest {
    companion object {
        /** Up before the app starts, so the client the app builds at start-up reaches it. */
        val server = ServerStandIn()

        @JvmStatic @BeforeClass fun startServer() { server.start() }

        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private lateinit var activity: MainActivity

    /** A signed-in user (ID token and stored user, as after onboarding) opening the app at Home. */
    @Before
    fun setUp() {
        // The server is shared across the class, so apps left by an earlier test would count
        // against the free limit.
        server.apps.clear()
        // Loading TokenManager reports the signed-out Firebase state (no token) first; the user's token comes after.
        TokenManager.token = null
        // Idling lets the signed-out report run before the token is set, so that report cannot
        // overwrite the token.
        shadowOf(Looper.getMainLooper()).idle()
        TokenManager.token = "user-h"
        runBlocking {
            // Cleared first so saved apps from an earlier test do not count.
            clearAllData()
            saveUser(User(id = "user-h", features = emptyList(), streakData = UserStreak(streakHistory = emptyList())))
        }
        // Built after the user is stored, so the app starts signed in and opens at Home.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Installed after the activity exists, because install uses its packageManager.
        install("com.example.video", "Video")
        install("com.example.chat", "Chat")
    }

    /**
     * Reset so this test's token does not carry into other test classes.
     */
    @After
    fun tearDown() { TokenManager.token = null }

    private fun install(pkg: String, label: String) {
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        }
        shadowOf(activity.packageManager).installPackage(info)
    }

    private fun saved(): List<SavedApp> = runBlocking { DataStoreManager.getSavedApps().first() }

    /**
     * Each poll idles the main looper first, so main-thread work posted meanwhile runs between
     * checks.
     */
    private fun ComposeUiTest.until(check: () -> Boolean) = waitUntil(timeoutMillis = 20_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    private fun ComposeUiTest.hostHome() {
        setContent { activity.HostedContent() }
        // The empty-Home hint shows that saved apps have loaded.
        until { onAllNodesWithText("tap + to restrict an app").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The add button: the one clickable with neither text nor description. */
    private fun ComposeUiTest.tapAdd() =
        onNode(hasClickAction() and !hasText("", substring = true) and !hasContentDescription("", substring = true)).performClick()

    private fun ComposeUiTest.addApp(label: String, plus: Int) {
        until { onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText(label).performClick()
        // The default budget here is 3. One "+" gives the 4 the tests expect, and four "-" taps
        // stop at 1.
        repeat(plus) { onNodeWithText("+").performClick() }
        onNodeWithText("Add").performClick()
    }

    private fun ComposeUiTest.addFirstApp() {
        tapAdd()
        addApp("Video", 1)
        // The server's answer is stored too (createApp success); later steps start after it.
        until { saved().size == 1 && ShadowLog.getLogsForTag("ClearspaceViewModel").any { it.msg == "createApp:success" } }
    }

    @Test
    fun addedAppShowsOnHomeWithItsBudget() = runComposeUiTest {
        hostHome()
        addFirstApp()
        until { onAllNodesWithText("0/4").fetchSemanticsNodes().isNotEmpty() }
        val app = saved().single()
        assertEquals("com.example.video", app.token.data)
        // The server keeps apps in a map keyed by user id and then app id, with the budget stored
        // as a number.
        assertEquals(4, (server.apps["user-h"]!![app.id]!!["budget"] as Number).toInt())
    }

    @Test
    fun secondAppOfFreeUserOpensLimitSheetAndSwitchReplacesTheApp() = runComposeUiTest {
        hostHome()
        addFirstApp()
        val first = saved().single().id
        tapAdd()
        // A free user who already has one app gets the limit sheet instead of the add screen.
        onNodeWithText("limit reached").assertExists()
        onNodeWithText("switch free app").performClick()
        addApp("Chat", 0)
        // Replaced means the local list holds only Chat, the old id is gone from the server, and
        // one app remains there.
        until { saved().map { it.token.data } == listOf("com.example.chat") && first !in server.apps["user-h"]!! && server.apps["user-h"]!!.size == 1 }
    }

    @Test
    fun usesWrittenByAppIdShowOnHome() = runComposeUiTest {
        hostHome()
        addFirstApp()
        // Written straight to the store by app id, not through the UI, so this checks that Home
        // reads uses by id.
        DataStoreManager.incrementAppUseTask(saved().single().id)
        until { onAllNodesWithText("1/4").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun editsChangeWhatTheBreatheScreenOffers() = runComposeUiTest {
        hostHome()
        addFirstApp()
        onNodeWithText("0/4").performClick()
        onNodeWithText("SETUP").performClick()
        onNodeWithText("1m, 2m, 5m, 10m").performClick()
        onNodeWithText("15m").performClick()
        until { saved().single().sessionLengths == listOf(1, 2, 5, 10, 15) }
        // A tap outside the open lengths sheet closes it; the next one opens the breathe duration editor.
        onNodeWithText("BREATHE_SCREEN_15").performClick()
        until { onAllNodesWithText("15m").fetchSemanticsNodes().isEmpty() }
        onNodeWithText("BREATHE_SCREEN_15").performClick()
        onNodeWithText("5s").performClick()
        val id = saved().single().id
        until { saved().single().interventionSetting == InterventionSetting.BREATHE_SCREEN_5 && server.apps["user-h"]!![id]!!["interventionSetting"] == "BREATHE_SCREEN_5" }
        // The session lengths must survive the later intervention edit on the server.
        assertEquals(listOf(1, 2, 5, 10, 15), server.apps["user-h"]!![id]!!["sessionLengths"])
    }

    @Test
    fun addAppBudgetStopsAtOne() = runComposeUiTest {
        hostHome()
        tapAdd()
        until { onAllNodesWithText("Video").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("Video").performClick()
        repeat(4) { onNodeWithText("-").performClick() }
        onNodeWithText("1").assertExists()
        onNodeWithText("Add").performClick()
        until { saved().size == 1 }
        assertEquals(1, saved().single().budget)
    }

    @Test
    fun deletedAppIsGoneLocallyAndOnTheServer() = runComposeUiTest {
        hostHome()
        addFirstApp()
        onNodeWithText("0/4").performClick()
        onNodeWithText("SETUP").performClick()
        onNodeWithText("delete app").performClick()
        // The second "delete app" node is the confirmation, so onLast picks it.
        onAllNodesWithText("delete app").onLast().performClick()
        until { saved().isEmpty() && server.apps["user-h"]!!.isEmpty() }
        // Home returns to the empty hint once the last app is gone.
        until { onAllNodesWithText("tap + to restrict an app").fetchSemanticsNodes().isNotEmpty() }
    }
}
