/*
 * Draws the rows on Home: one per blocked app, with today's count against its budget, and one per
 * running session. It also holds the fallback Android robot used when no icon loads. Both rows
 * load their bitmap through loadIcon with the view model's PackageManager and remember it per
 * identifier, so the load reruns only when that identifier changes. SavedAppRow collects the
 * per-app use counts itself and passes only its own app's entry to the content composable.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.DataStoreManager
import app.ui.theme.MutedColor
import app.ui.theme.SurfaceColor
import app.ui.theme.TextColor
import app.ui.viewmodel.MainViewModel
import app.util.loadIcon
import com.eldevo.app.R
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.SessionAlarm

/** A blocked app on Home: its icon, today's opens against the budget and a chevron; a tap opens its detail. */
@Composable
fun SavedAppRow(app: SavedApp, onClick: () -> Unit, viewModel: MainViewModel) {
    // Starts as an empty map, so the count reads 0 until the flow emits.
    val usesByApp = DataStoreManager.getAppUsesToday().collectAsState(emptyMap<String, AppUsesForDay>()).value
    // Reloaded only when the token data changes; a null result falls back to AndroidIcon below.
    val icon = remember(app.token.data) { loadIcon(viewModel.packageManager, app.token.data) }
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(containerColor = SurfaceColor, contentColor = TextColor),
    ) {
        // Null when the map has no entry for this app id.
        SavedAppRowContent(icon, app, usesByApp[app.id])
    }
}

/** Row body: the uses map is keyed by app id, as its writers key it. */
@Composable
fun SavedAppRowContent(icon: android.graphics.Bitmap?, app: SavedApp, usesForDay: AppUsesForDay?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            // The token data also serves as the image's content description.
            Image(icon.asImageBitmap(), app.token.data, Modifier.size(40.dp))
        } else {
            Icon(AndroidIcon, "android")
        }
        Spacer(Modifier.size(16.dp))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Uses against budget, for example "3/10"; "0/10" with no data for the day.
            Text("${usesForDay?.uses ?: 0}/${app.budget}")
            Text(
                stringResource(R.string.home_opens_today),
                style = TextStyle(color = MutedColor, textAlign = TextAlign.Center),
            )
        }
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "chevron right", tint = MutedColor)
    }
}

/** A running session on Home: the app and the length it was opened for. */
@Composable
fun SessionRow(session: SessionAlarm, viewModel: MainViewModel) {
    // Keyed by package name, just as the app row is keyed by token data.
    val icon = remember(session.pkgName) { loadIcon(viewModel.packageManager, session.pkgName) }
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Image(icon.asImageBitmap(), session.pkgName, Modifier.size(40.dp))
        } else {
            Icon(AndroidIcon, "android")
        }
        Spacer(Modifier.size(16.dp))
        // The session's length text is shown exactly as the session provides it.
        Text(session.sessionLengthString, style = TextStyle(color = TextColor))
    }
    // This spacer comes after the row, outside it, so it separates consecutive session rows in the
    // caller's layout.
    Spacer(Modifier.size(8.dp))
}

/** The filled Android robot, drawn where an app has no icon. */
val AndroidIcon by lazy {
    materialIcon(name = "Filled.Android") {
        materialPath {
            // The outline of antennae and head top, closed along the bottom edge at y 18, from x 1
            // to x 23.
            moveTo(17.6f, 9.48f)
            lineToRelative(1.84f, -3.18f)
            curveToRelative(0.16f, -0.31f, 0.04f, -0.69f, -0.26f, -0.85f)
            curveToRelative(-0.29f, -0.15f, -0.65f, -0.06f, -0.83f, 0.22f)
            lineToRelative(-1.88f, 3.24f)
            curveToRelative(-2.86f, -1.21f, -6.08f, -1.21f, -8.94f, 0.0f)
            lineTo(5.65f, 5.67f)
            curveToRelative(-0.19f, -0.29f, -0.58f, -0.38f, -0.87f, -0.2f)
            curveTo(4.5f, 5.65f, 4.41f, 6.01f, 4.56f, 6.3f)
            lineTo(6.4f, 9.48f)
            curveTo(3.3f, 11.25f, 1.28f, 14.44f, 1.0f, 18.0f)
            horizontalLineToRelative(22.0f)
            curveTo(22.72f, 14.44f, 20.7f, 11.25f, 17.6f, 9.48f)
            close()
            // The left eye: a circle of radius 1.25 centred at (7, 14), traced from its bottom
            // point (7, 15.25).
            moveTo(7.0f, 15.25f)
            curveToRelative(-0.69f, 0.0f, -1.25f, -0.56f, -1.25f, -1.25f)
            curveToRelative(0.0f, -0.69f, 0.56f, -1.25f, 1.25f, -1.25f)
            reflectiveCurveTo(8.25f, 13.31f, 8.25f, 14.0f)
            curveTo(8.25f, 14.69f, 7.69f, 15.25f, 7.0f, 15.25f)
            close()
            // The right eye: the same circle, centred at (17, 14).
            moveTo(17.0f, 15.25f)
            curveToRelative(-0.69f, 0.0f, -1.25f, -0.56f, -1.25f, -1.25f)
            curveToRelative(0.0f, -0.69f, 0.56f, -1.25f, 1.25f, -1.25f)
            reflectiveCurveToRelative(1.25f, 0.56f, 1.25f, 1.25f)
            curveTo(18.25f, 14.69f, 17.69f, 15.25f, 17.0f, 15.25f)
            close()
        }
    }
}
