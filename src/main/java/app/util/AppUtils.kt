package app.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/** Small helpers over the platform that screens and view models share. */
object AppUtils {
    /** Whether the user allowed this app usage access (Settings → usage access). */
    fun isUsageAccessGranted(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }
}
