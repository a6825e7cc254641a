/*
 * Runs tests on Robolectric for the settings pages, covering moving between them, the goal, the
 * subscription, the display name and the email, with a ServerStandIn answering requests. Setup
 * starts the server and lets the token holder settle into the signed-out state before giving it
 * the token user-s. It then points DataStoreManager at the app's store, clears the data and the
 * entitlement, and builds the activity. Tests store a local user whose id matches that token, host
 * the settings screen and open one row. They then poll with until, which idles the main looper
 * each time, before asserting on the server's user record, the stored user, a toast or the started
 * intent.
 */
package app.settings

import android.content.Intent
import android.os.Looper
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.clearspace.addapp.PageRouteContent
import app.core.DataStoreManager
import app.core.MixpanelManager
import app.core.SubscriptionManager
import app.core.TokenManager
import app.core.appDataStore
import app.core.clearAllData
import com.eldevo.app.data.LocalGoal
import com.eldevo.app.data.User
import com.eldevo.app.data.UserStreak
import com.eldevo.app.server.ServerStandIn
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.revenuecat.purchases.EntitlementInfo
import java.util.Date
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings (issue 9): moving between the pages, goal, subscription, display name and email, against the server stand-in. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = ServerStandIn()
    private lateinit var activity: ComponentActivity

    @Before
    fun setUp() {
        server.start()
        // The token holder's auth listener first reports the signed-out state; the test's token is set after it.
        TokenManager.token = null
        shadowOf(Looper.getMainLooper()).idle()
        // Uses the same id that storeUser saves and that server.users is read with.
        TokenManager.token = "user-s"
        MixpanelManager.mixpanel = MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "test", true)
        DataStoreManager.dataStore = RuntimeEnvironment.getApplication().appDataStore
        DataStoreManager.managerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        runBlocking { clearAllData() }
        // Keeps an entitlement from an earlier test from leaking in; the subscription test sets
        // its own.
        SubscriptionManager.entitlementFlow.value = null
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() { server.stop(); TokenManager.token = null }

    private fun storeUser(email: String? = null, stripeCustomerId: String? = null) = runBlocking {
        app.core.saveUser(User("user-s", "sam", emptyList(), email = email, stripeCustomerId = stripeCustomerId, streakData = UserStreak(streakHistory = emptyList())))
    }

    /**
     * Returns the stored user, or null until one is saved or after a clear.
     */
    private fun user() = runBlocking { DataStoreManager.getUser().first() }

    private fun ComposeUiTest.until(check: () -> Boolean) = waitUntil(timeoutMillis = 5_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    private fun ComposeUiTest.hostSettings() {
        activity.setContent { SettingsScreen.settingsContent() }
        setContent { activity.HostedContent() }
    }

    private fun ComposeUiTest.open(row: String) = onNodeWithText(row).performScrollTo().performClick()

    /**
     * hasText matches a field's current text, so a field is found by what it shows, such as the
     * default goal before it is edited.
     */
    private fun ComposeUiTest.field(text: String) = onNode(hasSetTextAction() and hasText(text))

    private fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun everyPageOpensFromTheBaseListAndReturns() = runComposeUiTest {
        storeUser()
        hostSettings()
        // Each row opens a page without the PROFILE header, and the back button brings that header
        // back, so the next row is always opened from the base list.
        for (row in listOf("goal", "permissions", "subscription", "display name", "email", "call a founder", "report an error", "chrome extension")) {
            open(row)
            onNodeWithText("PROFILE").assertDoesNotExist()
            onNodeWithContentDescription("back").performClick()
            onNodeWithText("PROFILE").assertExists()
        }
    }

    @Test
    fun initialPageArgumentOpensThatPageByName() = runComposeUiTest {
        activity.setContent {
            val nav = rememberNavController()
            // The start route passes initialPage=faq to PageRouteContent; the argument is declared
            // nullable so the pattern also matches a route without it.
            NavHost(nav, "settings?initialPage=faq") {
                composable("settings?initialPage={initialPage}", listOf(navArgument("initialPage") { nullable = true }), content = PageRouteContent)
            }
        }
        setContent { activity.HostedContent() }
        // The FAQ page's empty text shows at once, and back leads to the base list rather than out
        // of the screen.
        onNodeWithText("there are no FAQs yet").assertExists()
        onNodeWithContentDescription("back").performClick()
        onNodeWithText("PROFILE").assertExists()
    }

    @Test
    fun changedGoalIsStoredForHome() = runComposeUiTest {
        hostSettings()
        open("goal")
        // The goal fields load asynchronously; they are ready once one of them shows the default
        // goal text.
        until { runCatching { field(LocalGoal().goal).assertExists() }.isSuccess }
        field(LocalGoal().goal).performTextReplacement("read more")
        field(LocalGoal().subtext).performTextReplacement("one page a day")
        onNodeWithText("save").performClick()
        // Saving writes both fields to the local goal flow and then returns to the base list.
        until { runBlocking { DataStoreManager.localGoalFlow.first() } == LocalGoal("read more", "one page a day") }
        onNodeWithText("PROFILE").assertExists()
    }

    @Test
    fun stripeCustomerSeesPlanAndEditsInTheBillingPortal() = runComposeUiTest {
        storeUser(stripeCustomerId = "cus_1")
        // The entitlement is active from the epoch until 400 days later, at 86,400,000 ms a day.
        SubscriptionManager.entitlementFlow.value = EntitlementInfo("premium", true, "prod_OqjbwpfLB4HogD", Date(0), Date(86_400_000L * 400))
        hostSettings()
        open("subscription")
        onNodeWithText("type: annual").assertExists()
        onNodeWithText("subscribed since", substring = true).assertExists()
        // Waits for the edit button to become enabled and for the stored user, with its customer
        // id, to be readable before clicking.
        until { runCatching { onNodeWithText("edit subscription").assertIsEnabled() }.isSuccess && user() != null }
        onNodeWithText("edit subscription").performClick()
        var intent: Intent? = null
        // The portal link comes from a server request, so the activity start is polled; the lambda
        // assigns the captured intent.
        until { intent = startedIntent(); intent != null }
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals(server.billingPortalUrl, intent!!.dataString)
    }

    @Test
    fun newDisplayNameIsSavedOnTheServerAndLocally() = runComposeUiTest {
        storeUser()
        hostSettings()
        open("display name")
        until { runCatching { onNode(hasSetTextAction()).assertExists() }.isSuccess }
        onNode(hasSetTextAction()).performTextReplacement("alex")
        onNodeWithText("save").performClick()
        until { user()?.displayName == "alex" }
        // The new name is saved both on the server's record for user-s and in the stored user.
        assertEquals("alex", server.users["user-s"]!!["displayName"])
        assertEquals("display name saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedDisplayNameUpdateShowsTheErrorToast() = runComposeUiTest {
        storeUser()
        hostSettings()
        open("display name")
        until { runCatching { onNode(hasSetTextAction()).assertExists() }.isSuccess }
        // The server is stopped after the page has loaded, so only the save request fails.
        server.stop()
        onNode(hasSetTextAction()).performTextReplacement("alex")
        onNodeWithText("save").performClick()
        until { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(com.eldevo.app.R.string.settings_display_name_save_error), ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        // The failed save leaves the stored display name as it was.
        assertEquals("sam", user()!!.displayName)
    }

    @Test
    fun invalidOrUnchangedEmailKeepsSaveOff() = runComposeUiTest {
        storeUser(email = "sam@example.com")
        hostSettings()
        open("email")
        until { runCatching { field("sam@example.com").assertExists() }.isSuccess }
        // Save starts disabled because the field still holds the stored address unchanged.
        onNodeWithText("save").assertIsNotEnabled()
        field("sam@example.com").performTextReplacement("sam@")
        // An address with nothing after the @ keeps save disabled.
        onNodeWithText("save").assertIsNotEnabled()
        field("sam@").performTextReplacement("sam@new.example")
        onNodeWithText("save").assertIsEnabled()
    }

    @Test
    fun connectedEmailIsStoredOnTheServerAndLocally() = runComposeUiTest {
        storeUser()
        hostSettings()
        open("email")
        // No email is stored, so the page has a single, empty text field.
        onNode(hasSetTextAction()).performTextReplacement("sam@new.example")
        onNodeWithText("save").performClick()
        until { user()?.email == "sam@new.example" }
        // The server's record gets the address too, and the success toast follows.
        assertEquals("sam@new.example", server.users["user-s"]!!["email"])
        assertEquals("email successfully connected", ShadowToast.getTextOfLatestToast())
    }
}
