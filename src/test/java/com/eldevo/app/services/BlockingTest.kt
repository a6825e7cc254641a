/*
 * Tests the blocking flow under Robolectric: AppMonitorService noticing a saved app in front,
 * BreatheScreenActivity starting a session, session alarms and their end, OverlayService, and the
 * restart on boot. Each test begins with a ServerStandIn running and an empty store holding two
 * saved apps, video and chat, each with a budget of 3. It then waits until AppGlobals and
 * AppMonitorManager have caught up with that state. The foreground app is set by adding
 * ACTIVITY_RESUMED usage events to the shadow UsageStatsManager, and most waits idle the main
 * looper in a loop with a timeout. tearDown clears the store, stops the server and signs out, so
 * state held in process-wide objects does not carry over.
 */
package com.eldevo.app.services

import android.app.AlarmManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import app.core.AppGlobals
import app.core.AppMonitorManager
import app.core.DataStoreManager
import app.core.OverwriteSavedAppsAction
import app.core.RecordAppUseAction
import app.core.TokenManager
import app.core.addSessionAlarm
import app.core.clearAllData
import com.eldevo.app.MainActivity
import com.eldevo.app.R
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.activities.GoogleSignInActivity
import com.eldevo.app.managers.ServerManager
import com.google.firebase.auth.FirebaseAuth
import com.eldevo.app.data.InterventionSetting
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SavedAppTokenData
import com.eldevo.app.data.SessionAlarm
import com.eldevo.app.server.ServerStandIn
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 7: the monitor, the breathe screen, sessions and their end, the overlay, boot. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class BlockingTest {
    private val server = ServerStandIn()
    private val context: Application = RuntimeEnvironment.getApplication()
    private val video = app("video", "com.example.video", budget = 3)
    private val chat = app("chat", "com.example.chat", budget = 3)

    /**
     * Builds a SavedApp whose token data is the package name put in front by toFront. Every app
     * gets BREATHE_SCREEN_5 and session lengths of 5 and 15 minutes.
     */
    private fun app(id: String, pkg: String, budget: Int) = SavedApp(
        id = id, token = SavedAppTokenData(pkg), budget = budget, deviceId = "device", sessionLengths = listOf(5, 15),
        dateAdded = "2026-01-01", interventionSetting = InterventionSetting.BREATHE_SCREEN_5,
    )

    @Before
    fun setUp() {
        server.start()
        runBlocking {
            clearAllData()
            // Overwrites the saved apps so each test sees exactly video and chat, whatever an
            // earlier test stored.
            OverwriteSavedAppsAction(listOf(video, chat))()
        }
        // Waits for the globals to match the fresh store: no cached session alarms, plus the alarm
        // manager and window manager that the app's start sets up.
        idleUntil { AppGlobals.sessionAlarms.isEmpty() && AppGlobals.alarmManager != null && AppMonitorManager.windowManager != null }
    }

    @After
    fun tearDown() {
        runBlocking { clearAllData() }
        server.stop()
        FirebaseAuth.getInstance().signOut()
        System.clearProperty("eldevo.google.account")
    }

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            // Throws IllegalStateException with "timed out" after ten seconds rather than spinning
            // forever. The condition is checked before each idle, so one that already holds
            // returns at once.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Idles the main looper on every poll of waitUntil so posted work advances, and fails after 15
     * seconds.
     */
    private fun ComposeUiTest.until(check: () -> Boolean) =
        waitUntil(timeoutMillis = 15_000) { shadowOf(Looper.getMainLooper()).idle(); check() }

    /** The package now in front, as the usage events tell it. */
    private fun toFront(pkg: String) {
        // The 5 ms sleep keeps this event's timestamp, one millisecond in the past, later than any
        // event added by an earlier call. That way the newest event names the latest package.
        Thread.sleep(5)
        val usageStats = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        shadowOf(usageStats).addEvent(pkg, System.currentTimeMillis() - 1, UsageEvents.Event.ACTIVITY_RESUMED)
    }

    /** Lets the monitor load the saved apps and run its checks for a while. */
    private fun monitorRuns() {
        // Thirty short idle rounds let the asynchronous loading finish. idleFor then advances the
        // looper clock two seconds, so work the monitor posted with a delay also runs.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    private fun inSession(app: SavedApp) {
        // Stores a session alarm for the app with id s- plus the app id, then waits for it to show
        // in the cached list, which is updated asynchronously.
        runBlocking { addSessionAlarm(SessionAlarm(app.id, "s-" + app.id, 1, "5:00", app.token.data)) }
        idleUntil { (AppGlobals.sessionAlarms as List<SessionAlarm>).any { it.appId == app.id } }
    }

    private fun breatheScreen(app: SavedApp) = Robolectric.buildActivity(
        BreatheScreenActivity::class.java,
        Intent(context, BreatheScreenActivity::class.java).putExtra("APP_ID", app.id),
    ).setup().get()

    @Test
    fun blockedAppInFrontOpensTheBreatheScreenWithItsApp() {
        toFront(video.token.data)
        // startCommand(0, 1) passes no flags and start id 1. The monitor must then start the
        // breathe screen carrying the front app's id.
        Robolectric.buildService(AppMonitorService::class.java).create().startCommand(0, 1)
        // peek leaves the intent in place so the next line can take it.
        idleUntil { shadowOf(context).peekNextStartedActivity() != null }
        val started = shadowOf(context).nextStartedActivity
        assertEquals(BreatheScreenActivity::class.java.name, started.component!!.className)
        assertEquals("video", started.getStringExtra("APP_ID"))
    }

    @Test
    fun appNotBlockedOrWithinASessionIsLeftAlone() {
        // chat is within a session and the notes package is not saved, so neither may start an
        // activity or a service.
        inSession(chat)
        toFront("com.example.notes")
        Robolectric.buildService(AppMonitorService::class.java).create().startCommand(0, 1)
        monitorRuns()
        toFront(chat.token.data)
        monitorRuns()
        assertNull(shadowOf(context).nextStartedActivity)
        assertNull(shadowOf(context).nextStartedService)
    }

    @Test
    fun sessionEndingWhileTheAppIsInFrontBringsTheOverlay() {
        inSession(video)
        toFront(video.token.data)
        Robolectric.buildService(AppMonitorService::class.java).create().startCommand(0, 1)
        monitorRuns()
        // Removing the alarm plays the session's end. With video still in front, the monitor must
        // start OverlayService with video's id and package.
        DataStoreManager.removeSessionAlarm("s-video")
        idleUntil { AppGlobals.sessionAlarms.isEmpty() }
        // Two more seconds of looper time let the monitor's next check see that the session is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val started = shadowOf(context).nextStartedService
        assertEquals(OverlayService::class.java.name, started.component!!.className)
        assertEquals("video", started.getStringExtra("APP_ID"))
        assertEquals(video.token.data, started.getStringExtra("PACKAGE_NAME"))
    }

    @Test
    fun sessionFromTheBreatheScreenStoresTheAlarmCountsTheUseAndOpensTheApp() = runComposeUiTest {
        // Registers a launcher activity for the video package so that opening the app from the
        // breathe screen resolves to it.
        val launcher = ComponentName(video.token.data, "com.example.video.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(context.packageManager).addIntentFilterForActivity(
            launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
        )
        // Signed in, with the app known to the server and a device id, as after the app's own start.
        System.setProperty("eldevo.google.account", "ada@example.com")
        TokenManager.listeners.clear() // class init registers the ID-token listener; earlier tests' breathe screens wait in the list
        // Signs in through GoogleSignInActivity with the account property set, then waits until
        // Firebase has the user, the token equals its uid and ServerManager holds a device id.
        Robolectric.buildActivity(GoogleSignInActivity::class.java).setup()
        until {
            val user = FirebaseAuth.getInstance().currentUser
            user != null && TokenManager.token == user.uid && ServerManager.deviceId != null
        }
        // Puts a video entry under the signed-in user's token in the server's app table.
        server.apps[TokenManager.token!!] = linkedMapOf("video" to linkedMapOf<String, Any?>("id" to "video"))
        val activity = breatheScreen(video)
        setContent { activity.HostedContent() }
        until { onAllNodesWithText("use app").fetchSemanticsNodes().isNotEmpty() }
        onNodeWithText("use app").performClick()
        // Choosing 15 mins must start the video package, store an alarm and one use, and schedule
        // an alarm between 14 and 15 minutes ahead.
        onNodeWithText("15 mins").performClick()
        until { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(video.token.data, shadowOf(activity).nextStartedActivity.component!!.packageName)
        // The alarm and the use are stored in the background, as the session starts.
        until { runBlocking { DataStoreManager.getSessionAlarms().first().isNotEmpty() && DataStoreManager.getAppUsesToday().first()["video"] != null } }
        val alarm = runBlocking { DataStoreManager.getSessionAlarms().first() }.single()
        assertEquals("video", alarm.appId)
        assertEquals(1, runBlocking { DataStoreManager.getAppUsesToday().first() }["video"]!!.uses)
        val scheduled = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // A range rather than an exact value allows for the time that passed between scheduling
        // and this check.
        assertTrue(scheduled.triggerAtTime - System.currentTimeMillis() in 14 * 60_000L..15 * 60_000L)
        assertTrue(activity.isFinishing)
        // The server hears of the breath pause and of the session.
        until { server.interventions.isNotEmpty() && server.sessions.isNotEmpty() }
        // distinct() collapses repeated reports, and every report must be a breath intervention
        // for video.
        assertEquals(listOf("video" to "breath"), server.interventions.map { it["appId"] to it["interventionType"] }.distinct())
        assertEquals(15, (server.sessions.single()["lengthInMinutes"] as Number).toInt())
        // The user the server answers with is kept.
        until { runBlocking { DataStoreManager.getUser().first() } != null }
    }

    @Test
    fun sessionAlarmFiringEndsTheSession() {
        val activity = breatheScreen(video)
        // Waits for the activity to load its saved app before starting a session through it.
        idleUntil { activity.savedApp != null }
        // Calls StartSessionAction directly with 5, false and 0, without going through the UI.
        app.breathe.StartSessionAction(activity)(5, false, 0)
        idleUntil { AppGlobals.sessionAlarms.isNotEmpty() }
        val scheduled = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // Sending the scheduled PendingIntent acts as the alarm firing. The session alarm must
        // then leave both the cache and the store.
        scheduled.operation!!.send()
        idleUntil { AppGlobals.sessionAlarms.isEmpty() }
        assertTrue(runBlocking { DataStoreManager.getSessionAlarms().first() }.isEmpty())
    }

    @Test
    fun nevermindGoesHome() = runComposeUiTest {
        val activity = breatheScreen(video)
        setContent { activity.HostedContent() }
        onNodeWithText("nevermind").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // Exactly these two flags are expected, so Home opens as a new task that clears the
        // current one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bootRestartsTheMonitor() {
        // The boot broadcast must reach the app's boot handling and start AppMonitorService.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(context).nextStartedService
        assertEquals(AppMonitorService::class.java.name, started.component!!.className)
    }

    @Test
    fun overlayShowsUsesAgainstTheBudgetUntilContinue() {
        // Two recorded uses against a budget of 3 give the expected text, Uses today: 2 of 3.
        runBlocking { repeat(2) { RecordAppUseAction(video.id)() } }
        toFront(video.token.data)
        val intent = Intent(context, OverlayService::class.java)
            .putExtra("APP_ID", video.id).putExtra("PACKAGE_NAME", video.token.data)
        val controller = Robolectric.buildService(OverlayService::class.java, intent).create().startCommand(0, 1)
        val text = { AppMonitorManager.overlayView?.findViewById<TextView>(R.id.budgetedUsesToday)?.text?.toString() }
        idleUntil { text() == "Uses today: 2 of 3" }
        // Confirms the overlay view was added to the window manager, not just built.
        assertTrue(AppMonitorManager.overlayView in org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(AppMonitorManager.windowManager).views)
        // Continue makes the service stop itself, and overlayView must be null once the service is
        // destroyed.
        AppMonitorManager.overlayView!!.findViewById<android.view.View>(R.id.continueButton)!!.performClick()
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
        assertNull(AppMonitorManager.overlayView)
    }

    @Test
    fun overlayStartedWithoutAnAppIdStopsAndIsDestroyedWithNothingShown() {
        // There is no APP_ID extra, so the service must stop itself and, once destroyed, leave no
        // overlay view.
        val controller = Robolectric.buildService(OverlayService::class.java, Intent(context, OverlayService::class.java))
            .create().startCommand(0, 1)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
        assertNull(AppMonitorManager.overlayView)
    }
}
