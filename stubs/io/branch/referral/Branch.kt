// Stand-in: Branch's link service client (io.branch.referral.Branch); it holds the app's one instance.
package io.branch.referral

import android.content.Context

class Branch private constructor(val context: Context) {
    companion object {
        private var instance: Branch? = null
        var loggingEnabled = false
            private set

        @JvmStatic
        fun getAutoInstance(context: Context): Branch =
            instance ?: Branch(context.applicationContext).also { instance = it }

        @JvmStatic
        fun enableLogging() {
            loggingEnabled = true
        }
    }
}
