/*
 * Starts a timed session for the activity's saved app. It closes the breathe screen, records
 * analytics, picks a free alarm request code and schedules a broadcast to SessionEndReceiver for
 * when the session ends. It then stores the alarm and increments the app's use count. If a device
 * id is registered, it also reports the start to the server, with SessionEventCallback kinds 2 and
 * 3 handling failure and success. Last, it launches SaveSessionCoroutine in the activity's scope.
 */
package app.breathe

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.util.Log
import app.core.AppGlobals
import app.core.DataStoreManager
import app.core.MixpanelManager
import com.eldevo.app.BuildConfig
import app.util.AppUtils
import app.util.todayEpochDay
import com.eldevo.app.activities.BreatheScreenActivity
import com.eldevo.app.data.SessionAlarm
import com.eldevo.app.data.serverbody.SessionStartedParamsBody
import com.eldevo.app.managers.ServerManager
import com.eldevo.app.receivers.SessionEndReceiver
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

class StartSessionAction(val activity: BreatheScreenActivity): (Int, Boolean, Int) -> Unit{
    override fun invoke(minutes: Int, isBudgetBreach: Boolean, usesToday: Int) {
        // The screen is finished first, so the early return below for a missing saved app still
        // leaves it closed. The rest of the method keeps using the activity's fields and scope.
        activity.finish()

        val blockedApp = activity.savedApp
        if(blockedApp==null){
            if(BuildConfig.LOG_ENABLED) Log.e(activity.tag, "startSession:failed no blockedApp")
            return
        }
        MixpanelManager.track("sessionLengthSelected", JSONObject().apply {
            put("length", minutes)
            put("appId", blockedApp.id)
            put("package", blockedApp.token.data)
            put("isBudgetBreach", isBudgetBreach)
        })
        if(isBudgetBreach) MixpanelManager.track("budget breached", JSONObject().apply {
            put("appId", blockedApp.id)
            put("package", blockedApp.token.data)
            put("budget", blockedApp.budget)
            // usesToday counts earlier uses, so adding 1 includes the session now starting. The
            // same sum is sent later as sessionsToday.
            put("uses", usesToday+1)
        })
        // Unchecked cast of the shared alarm list, whose request codes decide which code is still
        // free.
        val currentAlarms = AppGlobals.sessionAlarms as List<SessionAlarm>
        val context = activity.applicationContext
        if(BuildConfig.LOG_ENABLED) Log.d("SessionManager", "startSession ${blockedApp.token.data} for $minutes mins")

        // Find a unique request code, capped at 200
        var requestCode = 1
        val currentRequestCodes = currentAlarms.map{it.requestCode}.toSet()
        // Picks the lowest unused code starting at 1: with codes {1, 2, 4} in use, the loop stops
        // at 3. The loop never goes past 200.
        while (requestCode in currentRequestCodes && requestCode < 200) {
            requestCode++
        }

        val sessionId = UUID.randomUUID().toString()
        val appId = blockedApp.id
        // Create SessionAlarm data object
        val sessionAlarm = SessionAlarm(
            appId = appId,
            sessionId = sessionId,
            requestCode = requestCode,
            sessionLengthString = AppUtils.formatDuration(minutes*60),
            pkgName = blockedApp.token.data,
        )
        // Create broadcast for when alarm finishes
        val intent = Intent(context, SessionEndReceiver::class.java).apply {
            putExtra("PACKAGE_NAME", blockedApp.token.data)
            putExtra("REQUEST_CODE", requestCode)
            putExtra("SESSION_ID", sessionId)
            putExtra("APP_ID", blockedApp.id)
        }
        // The request code keys the PendingIntent, so distinct codes give separate alarms.
        // FLAG_UPDATE_CURRENT refreshes the extras when a matching PendingIntent already exists.
        val sessionEndIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Schedule the session end broadcast
        val alarmTime = System.currentTimeMillis() + (minutes * 60 * 1000)
        // alarmTime is measured from now in milliseconds: 15 minutes gives 15 * 60 * 1000 = 900000
        // ms.
        var wasExact = false
        // An exact alarm is used only on Android 12 and above when canScheduleExactAlarms allows
        // it. Otherwise set lets the system defer the broadcast, and wasExact records which path
        // ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppGlobals.alarmManager.canScheduleExactAlarms()) {
            if(BuildConfig.LOG_ENABLED) Log.d("SessionManager", "schedulingExactAlarm:$requestCode")
            AppGlobals.alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, sessionEndIntent)
            wasExact = true
        } else {
            if(BuildConfig.LOG_ENABLED) Log.d("SessionManager", "schedulingLooseAlarm:$requestCode")
            AppGlobals.alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, sessionEndIntent)
        }
        MixpanelManager.track("alarmCreated", JSONObject().apply {
            put("wasExact", wasExact)
            put("appId", blockedApp.id)
            put("package", blockedApp.token.data)
            put("sessionId", sessionId)
            put("requestCode", requestCode)
        })

        // Store the session alarm
        DataStoreManager.addSessionAlarmTask(sessionAlarm)
        // Increment the app's use counter
        DataStoreManager.incrementAppUseTask(sessionAlarm.appId)


        MixpanelManager.track("sessionBegan", JSONObject().apply {
            put("appId", blockedApp.id)
            put("package", blockedApp.token.data)
            put("lengthInMinutes", minutes)
            put("sessionId", sessionId)
            put("requestCode", requestCode)
            put("sessionsToday", usesToday+1)
        })


        val registeredDeviceId = ServerManager.deviceId
        // The server call is skipped entirely when no device id is registered. Kind 2 handles a
        // failure and kind 3 saves the returned user.
        if (registeredDeviceId != null) {
            val response = ServerManager.routes.sessionStarted(
                SessionStartedParamsBody(
                    appId,
                    registeredDeviceId,
                    sessionId,
                    todayEpochDay(),
                    isBudgetBreach,
                    minutes,
                )
            )
            ServerManager.handleResponse(
                response,
                SessionEventCallback(activity, 2),
                SessionEventCallback(activity, 3),
            )
        }

        // SaveSessionCoroutine keeps collecting session alarms for as long as this launched
        // coroutine lives in the activity's scope.
        activity.coroutineScope.launch {
            SaveSessionCoroutine(blockedApp, activity).run()
        }
    }
}
