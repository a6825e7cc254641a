/*
 * Callback objects used where a lambda is expected: one stores a refreshed token and wakes waiting
 * listeners, two log the outcome of the token sync, one formats a byte as hex, and one tests
 * whether an alarm has expired.
 */
package app.core

import android.util.Log
import com.eldevo.app.BuildConfig
import com.google.firebase.auth.GetTokenResult
import app.util.timeFromNow
import com.eldevo.app.data.SessionAlarm

object tokenUpdateHandler : (GetTokenResult) -> Unit {
    override fun invoke(result: GetTokenResult) {
      val newToken = result.token
      TokenManager.token = newToken
      // On a non-null token, the queued listeners run once with that token and are then cleared. A
      // null token leaves them queued.
      if (newToken != null) {
        TokenManager.listeners.forEach { action -> (action as (String) -> Unit)(newToken) }
        TokenManager.listeners.clear()
      }
      if (BuildConfig.LOG_ENABLED) Log.d("TokenManager", "got new token")
    }
  }

object syncSuccessLogger : (Unit?) -> Unit {
      override fun invoke(unit: Unit?): Unit {
        if (BuildConfig.LOG_ENABLED) Log.d("MessagingManager", "syncFCMTokenToServer:success")
      }
    }

object syncFailureLogger : (Throwable) -> Unit {
      override fun invoke(throwable: Throwable): Unit {
        if (BuildConfig.LOG_ENABLED) Log.w("MessagingManager", "syncFCMTokenToServer:failed ${throwable}")
        // A failure is also passed to MixpanelManager.trackError with the throwable's text.
        MixpanelManager.trackError("syncFCMTokenToServer", "${throwable}", 4)
      }
    }

object hexFormatter : (Byte) -> String {
      override fun invoke(byte: Byte): String {
        // Gives two lowercase hex digits per byte. A negative byte is formatted as unsigned, so -1
        // becomes ff.
        return "%02x".format(byte)
      }
    }

object expiredFilter : (SessionAlarm) -> Boolean {
            override fun invoke(alarm: SessionAlarm): Boolean {
              // Uses the same expiry rule as cleanUpSessionAlarms.
              return alarm.expiresAt < timeFromNow(0)
            }
          }
