/*
 * Holds five permission flags in a PermissionsUiState that starts all false. The flags stay false
 * until checkForGrantedPermissions is called with a Context, which reads the current system state
 * and replaces the whole value. Callers observe the result through the read-only permissions flow.
 */
package app.ui.viewmodel

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.ViewModel
import com.eldevo.app.BuildConfig
import app.util.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PermissionsViewModel : ViewModel() {
    private val tag = "PermissionsViewModel"
    private val _permissionState = MutableStateFlow(PermissionsUiState(false, false, false, false, false))
    val permissions = _permissionState.asStateFlow()
    fun checkForGrantedPermissions(context: Context) {
        if (BuildConfig.LOG_ENABLED) Log.d(tag, "checkForGrantedPermissions")
        // The exact-alarm flag counts as granted below Android 12 (S) and the notification flag
        // below Android 13 (TIRAMISU), because those permissions do not exist there. The battery
        // check uses a fixed package name rather than the context's.
        _permissionState.update { PermissionsUiState(
            AppUtils.isUsageAccessGranted(context),
            Settings.canDrawOverlays(context),
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations("com.eldevo.app"),
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms(),
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED,
        ) }
    }
}
