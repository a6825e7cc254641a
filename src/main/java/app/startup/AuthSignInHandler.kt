/*
 * Reacts to Firebase auth changes. For a signed-in user it refreshes tokens and subscription info,
 * logs into RevenueCat and Mixpanel with the user id, and registers the messaging token. It also
 * schedules a daily heartbeat worker whose start minute is derived from that id.
 */
package app.startup

import app.core.CustomerInfoCallback
import app.core.MixpanelManager
import app.core.SubscriptionManager
import app.core.TokenManager
import android.util.Log
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.eldevo.app.BuildConfig
import com.eldevo.app.ClearspaceApp
import com.eldevo.app.workers.HeartbeatWorker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.revenuecat.purchases.Purchases
import app.sync.MultiActionLambda
import java.security.MessageDigest
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AuthSignInHandler(val app: ClearspaceApp) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        // Signed-out callbacks have no uid, so nothing runs.
        auth.currentUser?.uid?.let { clearspaceId ->
            if (BuildConfig.LOG_ENABLED) {
                Log.d(app.tag, "signedIn")
            }
            TokenManager.refreshIdToken()

            Purchases.sharedInstance.logIn(clearspaceId)

            SubscriptionManager.refreshCustomerInfo()

            // The token reaches TokenManager only when the fetch succeeds; a failed fetch is
            // dropped here without a retry.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener<String> { task -> if (task.isSuccessful) TokenManager.addListener(MultiActionLambda(task.result, 12)) }
            )

            val context = app.applicationContext
            if (BuildConfig.LOG_ENABLED) {
                Log.d("HeartbeatManager", "scheduleHeartbeatWork")
            }
            // First run at the next 03:00, shifted by a minute offset derived from the user id
            val target = Calendar.getInstance()
            val now = Calendar.getInstance()
            target.set(Calendar.HOUR_OF_DAY, 3)
            target.set(Calendar.MINUTE, 0)
            target.set(Calendar.SECOND, 0)
            // At 14:00 today's 03:00 has passed, so the target becomes tomorrow 03:00; at 01:00 it
            // stays today.
            if (now.after(target)) {
                target.add(Calendar.DAY_OF_MONTH, 1)
            }
            val hash = MessageDigest.getInstance("SHA-256").digest(clearspaceId.toByteArray(Charsets.UTF_8))
            val hex = hash.joinToString("") { "%02x".format(it) }
            var charSum = 0
            for (ch in hex) {
                charSum += ch.code
            }
            // Sums the character codes of the 64 lowercase hex digits of the SHA-256 digest; the
            // remainder is a stable minute from 0 to 58 for each user.
            val hashedMinute = charSum % 59
            if (BuildConfig.LOG_ENABLED) {
                Log.d("HeartbeatManager", "scheduleHeartbeatWork hashedMinute:$hashedMinute")
            }
            // At 02:30 with hashedMinute 10: 30 minutes to the target plus 10 minutes gives
            // 2,400,000 ms.
            val initialDelay = target.timeInMillis - now.timeInMillis + hashedMinute * 60000
            val workRequest = PeriodicWorkRequest.Builder(HeartbeatWorker::class.java, 24, TimeUnit.HOURS)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .build()
            // The unique name with UPDATE keeps a single heartbeat job, so repeated sign-ins
            // update it rather than adding copies.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("heartbeat", ExistingPeriodicWorkPolicy.UPDATE, workRequest)

            MixpanelManager.identify(clearspaceId)
        }
    }
}
