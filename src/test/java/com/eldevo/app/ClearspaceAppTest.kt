/*
 * Checks under Robolectric that the app's process start leaves AppGlobals with a non-null alarm
 * manager and a cached session-alarm list equal to what was written through DataStoreManager.
 */
package com.eldevo.app

import android.os.Looper
import app.core.AppGlobals
import app.core.DataStoreManager
import com.eldevo.app.data.SessionAlarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClearspaceAppTest {
    /** J23: the process start sets the alarm manager and keeps the running session alarms cached as they are stored. */
    @Test
    fun startUpKeepsTheSessionAlarmsCached() {
        val alarm = SessionAlarm("app-1", "session-1", 7, "5 mins", "com.example.blocked")
        DataStoreManager.addSessionAlarmTask(alarm)
        val deadline = System.currentTimeMillis() + 10_000
        // The cache fills asynchronously, so the loop drains the main looper every 20 ms for up to
        // ten seconds. On a timeout it falls through, and the assert then reports the list as it
        // actually is.
        while (AppGlobals.sessionAlarms != listOf(alarm) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf(alarm), AppGlobals.sessionAlarms)
        assertNotNull(AppGlobals.alarmManager)
    }
}
