/*
 * Runs the challenge screens from Home on Robolectric against a ServerStandIn. The server serves a
 * two-entry challenge catalogue and keeps groups and users in maps that the tests read and seed.
 * Sign-in is faked by writing a uid into the firebase_auth preferences and giving the same value
 * to TokenManager, and the server keys its users by that value. openChallenge hosts a small switch
 * between the home screen and one ChallengeScreen, waits for the catalogue to be stored and opens
 * the pushups card. Tests then create or join lobbies, or start or leave a group. They check the
 * server's groups, the stored challenge and what is on screen.
 */
package app.ui.challenges

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import app.core.DataStoreManager
import app.core.MixpanelManager
import app.core.TokenManager
import app.core.appDataStore
import app.core.clearAllData
import app.challenge.ui.ServerRequestAction
import app.datastore.sync.ClearspaceHomeScreen
import app.ui.viewmodel.ChallengesViewModel
import app.ui.viewmodel.MainViewModel
import com.eldevo.app.data.Challenge
import com.eldevo.app.server.ServerStandIn
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The challenge screens (J29-J34) from Home, against the server stand-in's catalogue and groups. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ChallengesTest {
    /**
     * This challenge id is shared by the catalogue entry and the group that bobsLobby seeds, so
     * that group belongs to this challenge.
     */
    private val pushups = "d61ca9df-b7e1-4f98-977f-218da7fdb655"
    private val server = ServerStandIn(challenges = listOf(challenge(pushups, "pushups", 2), challenge("974f4525-d76a-43e3-8d25-69d06832fb94", "walk", 7)))
    private lateinit var activity: ComponentActivity

    /**
     * Builds a catalogue entry as the server returns it: a participant count, an appearance, and
     * overview text with only the first point set.
     */
    private fun challenge(id: String, name: String, participants: Int) = mapOf(
        "id" to id, "name" to name, "activeParticipants" to participants, "appearance" to mapOf("icon" to "person", "color" to "#2F7A68"),
        "overviewText" to mapOf("point1" to "do pushups to earn minutes", "point2" to null, "point3" to null),
    )

    @Before
    fun setUp() {
        server.start()
        MixpanelManager.mixpanel = MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), "test", true)
        DataStoreManager.dataStore = RuntimeEnvironment.getApplication().appDataStore
        DataStoreManager.managerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        runBlocking { clearAllData() }
        signInAs("user-a")
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() { server.stop(); TokenManager.token = null }

    /** The Firebase stand-in's signed-in uid, which is also the bearer token the server stand-in keys users by. */
    private fun signInAs(uid: String) {
        // commit writes synchronously, so the uid is in place before anything reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("firebase_auth", Context.MODE_PRIVATE).edit().putString("uid", uid).commit()
        TokenManager.token = uid
    }

    /**
     * Returns the first challenge in the store, or null when the store is empty.
     */
    private fun stored(): Challenge? = runBlocking { DataStoreManager.getChallengeStore().first() }.firstOrNull()

    /**
     * Polls for up to ten seconds, idling the main looper on each check.
     */
    private fun ComposeUiTest.until(check: () -> Boolean) = waitUntil(timeoutMillis = 10_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    /**
     * Waits until at least one node shows the text.
     */
    private fun ComposeUiTest.shows(text: String) = until { onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** Home with its challenge cards; a card opens that challenge's screen, back returns home. */
    private fun ComposeUiTest.openChallenge() {
        val vm = MainViewModel(activity.packageManager)
        val challengesVm = ChallengesViewModel()
        // Home opens once the catalogue is stored (the view model fetched it when made).
        until { stored() != null }
        activity.setContent {
            // Holds the id of the open challenge; null shows home.
            var open by remember { mutableStateOf<String?>(null) }
            val challenges by challengesVm.challenges.collectAsState()
            // The challenge is looked up in the view model's list on each recomposition, so when
            // the list no longer has that id, as after the store is cleared, home shows again.
            val challenge = challenges.firstOrNull { it.id == open }
            if (challenge == null) ClearspaceHomeScreen(vm, {}, {}, {}, onOpenChallenge = { open = it })
            else ChallengeScreen(challenge, challengesVm) { open = null }
        }
        setContent { activity.HostedContent() }
        shows("pushups")
        onNodeWithText("pushups").performClick()
        // The card has opened once its overview text is shown.
        shows("do pushups to earn minutes")
    }

    private fun ComposeUiTest.createLobby(): String {
        onNodeWithText("create lobby").performClick()
        // The lobby counts as created once the stored challenge has a group.
        until { stored()?.group != null }
        // The code is read from the server's only group, and it must then also show on screen.
        val code = server.groups.values.single()["joinCode"] as String
        shows(code)
        return code
    }

    private fun ComposeUiTest.joinWithCode(typed: String) {
        onNodeWithText("join with code").performClick()
        onNodeWithText("join code").performTextInput(typed)
        // The field shows the typed text in upper case.
        onNodeWithText(typed.uppercase()).assertExists()
        onNodeWithText("join").performClick()
    }

    /** A lobby of the pushups challenge that user-b ("Bob") made, with join code ABC123. */
    private fun bobsLobby() {
        // Seeds one group in LOBBY state at difficulty 3, with user-b as its only ACTIVE member
        // and the join code ABC123.
        server.groups["g1"] = linkedMapOf("id" to "g1", "challengeID" to pushups, "difficulty" to 3, "joinCode" to "ABC123", "state" to "LOBBY",
            "users" to mutableListOf<MutableMap<String, Any?>>(linkedMapOf("challengeData" to "", "displayName" to "Bob", "id" to "user-b", "state" to "ACTIVE")))
    }

    @Test
    fun storedChallengeShowsOnHomeAndRefreshReadsTheCatalogueAgain() = runComposeUiTest {
        openChallenge()
        // Only the pushups entry is stored, even though the catalogue has two.
        assertEquals(listOf(pushups), runBlocking { DataStoreManager.getChallengeStore().first() }.map { it.id })
        onNodeWithText("2 users have done this challenge").assertExists()
        server.challenges = listOf(challenge(pushups, "pushups", 5))
        // Refresh fetches the catalogue again, so the count goes from 2 to 5.
        onNodeWithContentDescription("refresh").performClick()
        shows("5 users have done this challenge")
    }

    @Test
    fun createdLobbyIsStoredWithItsJoinCode() = runComposeUiTest {
        openChallenge()
        val code = createLobby()
        assertEquals(code, stored()!!.group!!.joinCode)
        // Difficulty 3 is sent to the server and shown on screen as hard.
        assertEquals(3, server.groups.values.single()["difficulty"])
        shows("hard")
    }

    @Test
    fun copyLinkPutsTheInviteWithCodeAndUserOnTheClipboard() = runComposeUiTest {
        openChallenge()
        val code = createLobby()
        onNodeWithText("copy link").performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The link carries the join code, an underscore and the uid, with the code repeated as the
        // joincode parameter.
        assertEquals("https://app.link/Share/${code}_user-a?joincode=$code", clip)
    }

    @Test
    fun joiningByCodeUpperCasesItAndSavesTheChallengeAndUser() = runComposeUiTest {
        bobsLobby()
        openChallenge()
        // Typed in lower case; it matches ABC123 once upper-cased.
        joinWithCode("abc123")
        until { stored()?.group?.id == "g1" }
        // user-a is appended after the existing member.
        assertEquals(listOf("user-b", "user-a"), (server.groups["g1"]!!["users"] as List<*>).map { (it as Map<*, *>)["id"] })
        // Joining also leaves user-a stored as the local user.
        until { runBlocking { DataStoreManager.getUser().first() }?.id == "user-a" }
    }

    @Test
    fun wrongJoinCodeIsTrackedAsFailureAndJoinsNothing() = runComposeUiTest {
        bobsLobby()
        openChallenge()
        joinWithCode("zzz999")
        // The events are copied under the instance's lock before being searched; the failure is
        // tracked as android_error with type joinGroupByCodeFailed.
        until { synchronized(MixpanelManager.mixpanel) { MixpanelManager.mixpanel.events.toList() }.any { it.name == "android_error" && it.properties.optString("type") == "joinGroupByCodeFailed" } }
        assertNull(stored()!!.group)
        // The server group still has only its first member.
        assertEquals(1, (server.groups["g1"]!!["users"] as List<*>).size)
    }

    @Test
    fun confirmedStartActivatesTheGroup() = runComposeUiTest {
        openChallenge()
        createLobby()
        onNodeWithText("Start challenge").performClick()
        // Start asks for confirmation, and pressing the dialog's positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server group turns ACTIVE and the screen moves on to the stats.
        until { server.groups.values.single()["state"] == "ACTIVE" }
        shows("your stats")
    }

    @Test
    fun groupMembersSeeEachOtherAndLeaving() = runComposeUiTest {
        bobsLobby()
        // Seeds user-a's server record with a display name, so the member list shows that name.
        server.users["user-a"] = linkedMapOf("id" to "user-a", "displayName" to "Ann", "features" to mutableListOf<String>(),
            "streakData" to linkedMapOf("streakStarted" to null, "lastHeartbeat" to null, "streakHistory" to mutableListOf<Any?>()))
        openChallenge()
        joinWithCode("abc123")
        shows("Start challenge")
        // The more button is looked up in the unmerged tree, where its content description sits on
        // its own node.
        onNodeWithContentDescription("more", useUnmergedTree = true).performClick()
        shows("Bob")
        // Rows are compared by the top of their bounds: the me marker shares user-a's row and not
        // the other member's.
        val me = onNodeWithText(" (me)").getUnclippedBoundsInRoot().top
        assertEquals(onNodeWithText("Ann").getUnclippedBoundsInRoot().top, me)
        assertNotEquals(onNodeWithText("Bob").getUnclippedBoundsInRoot().top, me)
        // Bob, on the same device, sees Ann in his group and himself marked.
        signInAs("user-b")
        // Clearing the store makes ChallengeScreen lose its challenge, so home shows again before
        // the reload.
        DataStoreManager.saveChallenges(emptyList())
        until { stored() == null && onAllNodes(androidx.compose.ui.test.hasText("Start challenge")).fetchSemanticsNodes().isEmpty() }
        // Loads the challenges again, now as user-b.
        ServerRequestAction.loadChallenges()
        shows("Start challenge")
        onNodeWithContentDescription("more", useUnmergedTree = true).performClick()
        shows("Ann")
        // The marker is now on user-b's row.
        assertEquals(onNodeWithText("Bob").getUnclippedBoundsInRoot().top, onNodeWithText(" (me)").getUnclippedBoundsInRoot().top)
        onNodeWithText("leave challenge").performClick()
        // Leaving removes user-b from the server group, which leaves one member, and drops the
        // stored group.
        until { (server.groups["g1"]!!["users"] as List<*>).size == 1 && stored()?.group == null }
    }
}
