package app.ui.cards

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.util.daysSince
import com.eldevo.app.R
import com.eldevo.app.data.AppUsesForDay
import com.eldevo.app.data.SavedApp
import com.eldevo.app.data.User

/** "today" and the number of sessions the app had today; the uses map is keyed by app id. */
@Composable
fun ColumnScope.AppTodayCard(usesByApp: Map<String, AppUsesForDay>, app: SavedApp?, context: Context) {
    Text(stringResource(R.string.app_detail_today), style = TextStyle(fontWeight = FontWeight.Bold))
    // 0 sessions when the app, its entry or the day is missing, so an untracked app still shows a line.
    val day = usesByApp[app?.id]
    Text("${day?.uses ?: 0} ${context.getString(R.string.app_detail_sessions)}")
}

/** 🔥 and the days since the app last went over budget, else since the user's streak started. */
@Composable
fun AppStreakCard(context: Context, app: SavedApp?, user: User?) {
    Row(Modifier.fillMaxWidth()) {
        Text("🔥 ${context.getString(R.string.general_streak)}")
        val lastExceeded = app?.lastExceeded
        val streakStarted = user?.streakData?.streakStarted
        // The last budget breach takes precedence over the user's streak start; with neither, only
        // the label shows.
        if (lastExceeded != null) {
            Text(daysSince(lastExceeded).toString())
        } else if (streakStarted != null) {
            Text(daysSince(streakStarted).toString())
        }
    }
}
