/*
 * Runs Compose UI tests on Robolectric for the settings help rows against a ServerStandIn. Setup
 * starts the server and points DataStoreManager and the analytics and purchases singletons at test
 * instances. It then clears stored data and signs in to Firebase with a Google ID token before the
 * activity is built, so the signed-in uid is known to every test. Each test hosts the settings
 * screen and opens a row. It then polls with until, which idles the main looper between checks so
 * that posted toasts and started activities happen. Finally it asserts on the server's records,
 * the DataStore, a toast or the started intent.
 */
package app.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.runComposeUiTest
import app.core.DataStoreManager
import app.core.HttpClientHolder
import app.core.MixpanelManager
import app.core.TokenManager
import app.core.appDataStore
import app.core.clearAllData
import com.eldevo.app.data.User
import com.eldevo.app.data.UserStreak
import com.eldevo.app.server.ServerStandIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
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
import org.robolectric.shadows.ShadowToast

/** Settings (issue 10): founder call, error report, extension link, refer a friend, sign out, delete, privacy policy. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsHelpTest {
    private val server = ServerStandIn()
    private lateinit var activity: ComponentActivity
    private lateinit var uid: String

    @Before
    fun setUp() {
        server.start()
        MixpanelManager.mixpanel = MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "test", true)
        DataStoreManager.dataStore = RuntimeEnvironment.getApplication().appDataStore
        DataStoreManager.managerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        runBlocking { clearAllData() }
        Purchases.configure(PurchasesConfiguration.Builder(RuntimeEnvironment.getApplication(), "test").build())
        // Signed in to the auth stand-in with a Google ID token; the token holder follows its ID token (the uid).
        val claims = Base64.encodeToString("""{"sub":"s-1","email":"sam@example.com"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        // Reading the property initializes the TokenManager object before the sign-in below, so
        // whatever it sets up on initialization is already in place.
        TokenManager.token
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h.$claims.s", null))
        // Lets the sign-in's main-thread callbacks run, so currentUser is set by the next line.
        shadowOf(Looper.getMainLooper()).idle()
        uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Idles again so that whatever reacts to the new user has run before the activity is
        // built.
        shadowOf(Looper.getMainLooper()).idle()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() { server.stop(); FirebaseAuth.getInstance().signOut(); TokenManager.token = null }

    private fun storeUser(email: String? = null) = runBlocking {
        app.core.saveUser(User(uid, "sam", emptyList(), email = email, streakData = UserStreak(streakHistory = emptyList())))
    }

    /**
     * Returns the raw preference map; an empty map means nothing at all is left stored.
     */
    private fun stored() = runBlocking { DataStoreManager.dataStore.data.first().asMap() }

    /**
     * Each poll first idles the main looper, because toasts, activity starts and other main-thread
     * posts only happen when it runs; the wait fails after five seconds.
     */
    private fun ComposeUiTest.until(check: () -> Boolean) = waitUntil(timeoutMillis = 5_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    private fun ComposeUiTest.hostSettings() {
        // The settings screen is set on the Robolectric activity first, and only then does the
        // test root render activity.HostedContent().
        activity.setContent { SettingsScreen.settingsContent() }
        setContent { activity.HostedContent() }
    }

    /**
     * Scrolls first because a row further down the list may not be laid out on screen.
     */
    private fun ComposeUiTest.open(row: String) = onNodeWithText(row).performScrollTo().performClick()

    /**
     * Pops the next activity start that the application recorded, or returns null if there was
     * none.
     */
    private fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun availableFounderIsDialled() = runComposeUiTest {
        server.founderCallStatus = true
        server.founderPhoneNumber = "+15550100"
        hostSettings()
        open("call a founder")
        // The call text appears only once the founder status has come back from the server; the
        // button is then clicked on that same page.
        until { onAllNodesWithText("give us a call").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("call a founder").performClick()
        val intent = startedIntent()!!
        // With the status true, the button dials the number the server gave, passed as a tel: URI.
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:+15550100", intent.dataString)
    }

    @Test
    fun reportReachesTheWebhookAndASecondWithinTenMinutesIsRefused() = runComposeUiTest {
        storeUser(email = "sam@example.com")
        hostSettings()
        open("report an error")
        onNode(hasSetTextAction() and hasText("what went wrong?")).performTextReplacement("the breathe screen froze")
        onNodeWithText("submit").performClick()
        // The wait ends when the single report has arrived, a toast has shown and the stored
        // last-report value has become positive; that stored value is what makes the second submit
        // count as recent.
        until { server.reports.size == 1 && ShadowToast.getLatestToast() != null && runBlocking { DataStoreManager.lastErrorReportFlow.first() } > 0 }
        assertTrue(server.reports.single().contains("*message*: the breathe screen froze"))
        assertTrue(server.reports.single().contains("*email*: sam@example.com"))
        assertEquals(activity.getString(com.eldevo.app.R.string.settings_rae_success), ShadowToast.getTextOfLatestToast())
        // The webhook's answer is closed, so its connection goes back to the pool.
        until { HttpClientHolder.CLIENT.connectionPool.let { it.connectionCount() == 1 && it.idleConnectionCount() == 1 } }
        onNode(hasSetTextAction() and hasText("what went wrong?")).performTextReplacement("again")
        onNodeWithText("submit").performClick()
        // Checked with no wait, so the refusal comes from the stored last-report value without any
        // request being made.
        assertEquals("you recently submitted a report, please wait to submit another one", ShadowToast.getTextOfLatestToast())
        // Leaves time for any request that might still go out, so a count of one shows that none
        // was sent.
        Thread.sleep(300)
        assertEquals(1, server.reports.size)
    }

    @Test
    fun extensionLinkIsEmailedToTheAccountsAddress() = runComposeUiTest {
        storeUser(email = "sam@example.com")
        hostSettings()
        open("chrome extension")
        // The page shows the stored account email before the link can be sent to it.
        until { onAllNodesWithText("sam@example.com").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("send chrome link").performClick()
        until { ShadowToast.getTextOfLatestToast() == "success! check your email for next steps" }
        // Sending records the email on the server's user entry for this uid.
        assertEquals("sam@example.com", server.users[uid]!!["email"])
    }

    @Test
    fun referAFriendCopiesTheStoreLink() = runComposeUiTest {
        hostSettings()
        open("refer a friend")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copied on click with no wait; the store listing URL ends with the app's own package
        // name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("share link copied!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signOutLeavesNoStoredDataAndNoSignedInUser() = runComposeUiTest {
        storeUser()
        hostSettings()
        open("sign out")
        // Sign-out counts as done only when the whole store is empty, and by then the Firebase
        // user is gone too.
        until { stored().isEmpty() }
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun deletedAccountIsGoneOnTheServerAndLocally() = runComposeUiTest {
        storeUser()
        hostSettings()
        // Opening this page makes a server request that registers the user, so the server has a
        // user to delete; the wait ends once the server holds the uid.
        open("call a founder")
        until { server.users.containsKey(uid) }
        // Hosted again to get back to the base list.
        hostSettings()
        open("delete account")
        onNodeWithText("are you sure?").assertExists()
        // The last node with this text is the dialog's confirm button; the first one is the row
        // itself.
        onAllNodesWithText("delete account").onLast().performClick()
        // Deletion must remove the server user, empty the store and sign out; all three are
        // required.
        until { !server.users.containsKey(uid) && stored().isEmpty() && FirebaseAuth.getInstance().currentUser == null }
        assertEquals(activity.getString(com.eldevo.app.R.string.settings_delete_account_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyPolicyOpensInTheBrowser() = runComposeUiTest {
        hostSettings()
        onNodeWithText("privacy policy").performScrollTo().performClick()
        val intent = startedIntent()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the policy page's path is checked, not the whole address.
        assertTrue(intent.dataString!!.contains("Privacy-Policy"))
    }
}
