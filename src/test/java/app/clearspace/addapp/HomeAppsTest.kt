package app.clearspace.addapp

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import app.core.DataStoreManager
import app.core.MixpanelManager
import app.core.TokenManager
import app.core.appDataStore
import app.core.clearAllData
import app.datastore.sync.ClearspaceHomeScreen
import app.ui.settings.AppDetailScreen
import app.ui.viewmodel.AddAppViewModel
import app.ui.viewmodel.MainViewModel
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.SavedApp
import com.eldevo.app.server.ServerStandIn
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home, adding, the free limit, an app's detail, editing and deleting, against the server stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeAppsTest {
    private val server = ServerStandIn()
    private lateinit var activity: ComponentActivity
    private lateinit var vm: MainViewModel

    @Before
    fun setUp() {
        server.start()
        TokenManager.token = "user-h"
        MixpanelManager.mixpanel = MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "test", true)
        DataStoreManager.dataStore = RuntimeEnvironment.getApplication().appDataStore
        DataStoreManager.managerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        runBlocking { clearAllData() }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        vm = MainViewModel(activity.packageManager)
        install("com.example.video", "Video")
        install("com.example.chat", "Chat")
    }

    @After
    fun tearDown() { server.stop(); TokenManager.token = null }

    private fun install(pkg: String, label: String) {
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        }
        shadowOf(activity.packageManager).installPackage(info)
    }

    private fun saved(): List<SavedApp> = runBlocking { DataStoreManager.progressStore.first() }

    private fun ComposeUiTest.until(check: () -> Boolean) = waitUntil(timeoutMillis = 5_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    private fun ComposeUiTest.host(content: @Composable () -> Unit) {
        activity.setContent(content)
        setContent { activity.HostedContent() }
    }

    /** Home, with "addApp" and an app's detail as the routes its buttons lead to. */
    private fun ComposeUiTest.hostHome() = host {
        var route by remember { mutableStateOf("home") }
        when {
            route == "home" -> ClearspaceHomeScreen(vm, { route = "addApp" }, { route = "detail/" + it.id }, {})
            route == "addApp" -> AddAppScreen(vm, remember { AddAppViewModel() }) { route = "home" }
            else -> AppDetailScreen(route.removePrefix("detail/"), vm) { route = "home" }
        }
    }

    private fun ComposeUiTest.addApp(label: String, plus: Int) {
        until { onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText(label).performClick()
        repeat(plus) { onNodeWithText("+").performClick() }
        onNodeWithText("Add").performClick()
    }

    private fun ComposeUiTest.addFirstApp() {
        onAllNodes(hasClickAction()).onLast().performClick()
        addApp("Video", 1)
        until { saved().size == 1 && server.apps["user-h"]?.size == 1 }
    }

    @Test
    fun addedAppShowsOnHomeWithItsBudget() = runComposeUiTest {
        hostHome()
        addFirstApp()
        until { onAllNodesWithText("0/4").fetchSemanticsNodes().isNotEmpty() }
        val app = saved().single()
        assertEquals("com.example.video", app.token.data)
        assertEquals(4, (server.apps["user-h"]!![app.id]!!["budget"] as Number).toInt())
    }

    @Test
    fun secondAppOfFreeUserOpensLimitSheetAndSwitchReplacesTheApp() = runComposeUiTest {
        hostHome()
        addFirstApp()
        val first = saved().single().id
        onAllNodes(hasClickAction()).onLast().performClick()
        onNodeWithText("limit reached").assertExists()
        onNodeWithText("switch free app").performClick()
        addApp("Chat", 0)
        until { saved().map { it.token.data } == listOf("com.example.chat") && first !in server.apps["user-h"]!! && server.apps["user-h"]!!.size == 1 }
    }

    @Test
    fun usesWrittenByAppIdShowOnHome() = runComposeUiTest {
        hostHome()
        addFirstApp()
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
        assertEquals(listOf(1, 2, 5, 10, 15), server.apps["user-h"]!![id]!!["sessionLengths"])
    }

    @Test
    fun addAppBudgetStopsAtOne() = runComposeUiTest {
        hostHome()
        onAllNodes(hasClickAction()).onLast().performClick()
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
        onAllNodesWithText("delete app").onLast().performClick()
        until { saved().isEmpty() && server.apps["user-h"]!!.isEmpty() }
        assertTrue(onAllNodesWithText("tap + to restrict an app").fetchSemanticsNodes().isNotEmpty())
    }
}
