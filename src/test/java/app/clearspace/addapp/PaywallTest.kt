package app.clearspace.addapp

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.Text
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import app.core.MixpanelManager
import app.core.OverwriteSavedAppsAction
import app.core.clearAllData
import app.datastore.sync.ClearspaceHomeScreen
import app.ui.viewmodel.MainViewModel
import com.eldevo.app.activities.GoogleSignInActivity
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SavedAppTokenData
import com.eldevo.app.server.ServerStandIn
import com.google.firebase.auth.FirebaseAuth
import androidx.work.WorkManager
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The free limit, the paywall behind "upgrade" and the premium state, with purchases as ClearspaceApp configures them. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * A getter, so each use reads the current event list from MixpanelManager.
     */
    private val events get() = MixpanelManager.mixpanel.events

    @Before
    fun setUp() {
        runBlocking {
            clearAllData()
            // One app is saved up front, so the next add hits the free limit.
            OverwriteSavedAppsAction(listOf(SavedApp("app-1", SavedAppTokenData("com.example.video"), 4, "device", dateAdded = "2025-01-01",
                interventionSetting = InterventionSetting.BREATHE_SCREEN_5)))()
        }
        // Cleared after setup so only events raised by the test itself are checked.
        events.clear()
    }

    @After
    fun tearDown() {
        // Cleared so the forced offerings error does not reach later tests.
        System.clearProperty("eldevo.purchases.offerings.error")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Home with a saved app; the add-app route shows a marker. */
    private fun ComposeUiTest.openPaywallFromLimitSheet() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = MainViewModel(activity.packageManager)
        activity.setContent {
            var adding by remember { mutableStateOf(false) }
            // Navigating to add-app only flips this flag, so reaching that route shows up as the
            // marker text.
            if (adding) Text("add-app screen") else ClearspaceHomeScreen(vm, { adding = true }, {}, {})
        }
        setContent { activity.HostedContent() }
        // Waits for the saved app's 0/4, so the last clickable node is then the add button.
        waitUntil(timeoutMillis = 5_000) { idle(); onAllNodes(hasClickAction()).fetchSemanticsNodes().isNotEmpty() && onAllNodes(hasText("0/4")).fetchSemanticsNodes().isNotEmpty() }
        onAllNodes(hasClickAction()).onLast().performClick()
        onNodeWithText("limit reached").assertExists()
        onNodeWithText("upgrade").performClick()
        waitForIdle()
    }

    @Test
    fun freeUserStaysLimitedAndSeesTheOffering() = runComposeUiTest {
        openPaywallFromLimitSheet()
        onNodeWithText("monthly").performClick()
        onNodeWithText("monthly").assertExists()
        // single also fails if the offering was reported more than once.
        val shown = events.single { it.name == "android_offeringShown" }.properties
        assertEquals("addAppLimit", shown.getString("trigger"))
        assertEquals("default", shown.getString("identifier"))
        onNodeWithText("Close").performClick()
        // Reopening after Close shows the limit sheet again, so a closed paywall grants nothing.
        onAllNodes(hasClickAction()).onLast().performClick()
        onNodeWithText("limit reached").assertExists()
    }

    @Test
    fun grantedEntitlementClosesThePaywallAndLiftsTheLimit() = runComposeUiTest {
        openPaywallFromLimitSheet()
        onNodeWithText("monthly").assertExists()
        // Granted before the tap, so the purchase flow finds the entitlement and closes the
        // paywall.
        Purchases.sharedInstance.grantEntitlement("premium")
        onNodeWithText("monthly").performClick()
        waitForIdle()
        onNodeWithText("Restore purchases").assertDoesNotExist()
        onAllNodes(hasClickAction()).onLast().performClick()
        // With premium, the add button opens the add-app route instead of the limit sheet.
        onNodeWithText("add-app screen").assertExists()
    }

    @Test
    fun failedOfferingsFetchIsLogged() = runComposeUiTest {
        // Set before the paywall opens, so the very first offerings fetch fails.
        System.setProperty("eldevo.purchases.offerings.error", "network down")
        openPaywallFromLimitSheet()
        waitForIdle()
        val error = events.single { it.name == "android_error" }.properties
        assertEquals("getOfferingsFailed", error.getString("type"))
        assertFalse(events.any { it.name == "android_offeringShown" })
    }

    @Test
    fun signInLinksPurchasesHeartbeatAndAnalytics() {
        // Started inside this test only, since it is the one test here that signs in against the
        // server.
        val server = ServerStandIn().start()
        try {
            System.setProperty("eldevo.google.account", "ada@example.com")
            // Cleared so the key check below sees only work scheduled by this sign-in.
            WorkManager.getInstance(RuntimeEnvironment.getApplication()).uniqueWork.clear()
            // Sets a prior id, so the check below shows that sign-in replaced it with the user's
            // uid.
            MixpanelManager.mixpanel.identify("before sign-in")
            Robolectric.buildActivity(GoogleSignInActivity::class.java).setup()
            idle()
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            assertEquals(uid, Purchases.sharedInstance.appUserID)
            assertEquals(setOf("heartbeat"), WorkManager.getInstance(RuntimeEnvironment.getApplication()).uniqueWork.keys)
            assertEquals(uid, MixpanelManager.mixpanel.distinctId)
        } finally {
            System.clearProperty("eldevo.google.account")
            FirebaseAuth.getInstance().signOut()
            server.stop()
        }
    }
}
