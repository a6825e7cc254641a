/*
 * Compose pieces for showing a challenge. There is a clickable list card in the challenge's colour
 * with its icon, participant count and group badge. Three ColumnScope extensions fill a caller's
 * Column with the overview bullets, the user's pushup stats and the group's difficulty, so they
 * can only be called from inside a Column's content. A refresh icon is tinted to match. Colours
 * come from the appearance's hex string through parseHexColor. None of these functions remembers
 * state, so each recomposes purely from its arguments.
 */
package app.challenge.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AccentColor
import app.ui.theme.HighlightColor
import app.util.iconForName
import app.util.parseHexColor
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.ChallengeGroupState
import com.eldevo.app.data.PushupsChallengeData

/**
 * A challenge in the list (body of ChallengeUiLambda variant 7): icon, name, how many users did it and, once the user
 * is in a group, an "in lobby" / "challenge active" badge; a tap runs [onClick].
 */
@Composable
fun ChallengeCard(challenge: Challenge, onClick: () -> Unit) {
    // The click sits on the outer column, which holds only the coloured row. Inside the row, clip
    // comes before background so the colour fill gets the 4 dp rounded corners, and the padding
    // comes after background so the colour also fills the padded area.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(parseHexColor(challenge.appearance.color))
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is looked up by the appearance's icon name and is always drawn white over
            // the challenge colour. Its content description is "person" whatever icon is shown.
            Icon(iconForName(challenge.appearance.icon), "person", Modifier.size(40.dp), tint = Color.White)
            Spacer(Modifier.size(8.dp))
            Row {
                Column {
                    Text(challenge.name, fontWeight = FontWeight.Bold)
                    // activeParticipants is interpolated as is, so a count of 1 reads "1 users
                    // have done this challenge".
                    Text(
                        "${challenge.activeParticipants} users have done this challenge",
                        Modifier.padding(top = 4.dp),
                        fontSize = 12.sp,
                        fontStyle = FontStyle.Italic,
                        style = TextStyle(color = Color.Gray),
                    )
                }
            }
            // The badge appears only when the challenge has a group; every state but LOBBY reads "challenge active".
            val group = challenge.group
            if (group != null) {
                val stateLabel = if (group.state == ChallengeGroupState.LOBBY) "in lobby" else "challenge active"
                // Modifier order shapes the badge: the first padding spaces it from the text
                // above, clip plus a background at 0.2 alpha form the pill, and the inner padding
                // keeps the label off its edges.
                Text(
                    stateLabel,
                    Modifier
                        .padding(top = 4.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AccentColor.copy(alpha = 0.2f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = TextStyle(color = AccentColor, fontSize = 12.sp),
                )
            }
        }
    }
}

/** One overview bullet of a challenge; a missing point shows nothing. */
@Composable
fun OverviewPoint(text: String?, color: Color) {
    // A null point draws nothing at all, not even the bullet, so a challenge with only two points
    // shows two rows.
    if (text != null) {
        Row(Modifier.padding(vertical = 4.dp)) {
            Text("•  ", style = TextStyle(color = color))
            Text(text, style = TextStyle(color = color))
        }
    }
}

/** A small bold label on a challenge card. */
@Composable
fun CardLabel(text: String, color: Color) {
    Text(text, style = TextStyle(color = color, fontWeight = FontWeight.SemiBold))
}

/** The challenge's three overview points (ChallengeColumnContent kind 0). */
@Composable
fun ColumnScope.ChallengeOverviewPoints(challenge: Challenge, textColor: Color) {
    // overviewText may itself be null; the safe calls then pass null for all three points and the
    // section is empty.
    OverviewPoint(challenge.overviewText?.point1, textColor)
    OverviewPoint(challenge.overviewText?.point2, textColor)
    OverviewPoint(challenge.overviewText?.point3, textColor)
}

/** "your stats": minutes scrolled and pushups completed; missing data shows "0" (ChallengeColumnContent kind 1). */
@Composable
fun ColumnScope.ChallengeStats(pushups: PushupsChallengeData?, textColor: Color) {
    CardLabel("your stats", textColor)
    Spacer(Modifier.height(8.dp))
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("minutes\nscrolled", Modifier.padding(bottom = 12.dp), textAlign = TextAlign.Center)
            // A null pushups object and a null field both fall back to "0", so with no data both
            // columns show 0.
            Text(pushups?.appMinutes?.toString() ?: "0", fontSize = 32.sp)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("pushups\ncompleted", Modifier.padding(bottom = 12.dp), textAlign = TextAlign.Center)
            Text(pushups?.pushupsCompleted?.toString() ?: "0", fontSize = 32.sp)
        }
    }
}

/** The group's difficulty and what a pushup earns at it (ChallengeColumnContent, other kinds). */
@Composable
fun ColumnScope.ChallengeDifficulty(group: ChallengeGroup, textColor: Color) {
    CardLabel("difficulty", textColor)
    Row(Modifier.fillMaxWidth()) {
        Text("difficulty: ", fontWeight = FontWeight.Medium)
        // A null difficulty counts as 0 and shows "medium". Only the exact values -10, -3, 0, 3
        // and 10 have names; any other value, for example 5, reads "difficult".
        val difficultyText = when (group.difficulty ?: 0) {
            -10 -> "beginner"
            -3 -> "easy"
            0 -> "medium"
            3 -> "hard"
            10 -> "warrior"
            else -> "difficult"
        }
        CardLabel(difficultyText, HighlightColor)
    }
    // Same keys as the label; an unlisted difficulty gets an empty description.
    val descriptionText = when (group.difficulty ?: 0) {
        -10 -> "every pushup earns 10 minutes of usage on your restricted apps"
        -3 -> "every pushup earns 3 minutes of usage on your restricted apps"
        // Negative levels earn several minutes per pushup and positive levels need several pushups
        // per minute. For example, at 3 the text promises 10 minutes for 30 pushups, and at -3 the
        // same 30 pushups promise 90 minutes.
        0 -> "every pushup earns 1 minute of usage on your restricted apps"
        3 -> "every 3 pushups earn 1 minute of usage on your restricted apps"
        10 -> "every 10 pushups earn 1 minute of usage on your restricted apps"
        else -> ""
    }
    Text(descriptionText, Modifier.padding(top = 12.dp), fontSize = 14.sp, lineHeight = 18.sp)
}

/** The refresh icon, tinted with the challenge's colour (SettingsUiLambda kind 13). */
@Composable
fun RefreshIcon(challenge: Challenge) {
    // The tint uses the same parse of the appearance colour as the card background, so the icon
    // matches its card.
    Icon(Icons.Filled.Refresh, "refresh", tint = parseHexColor(challenge.appearance.color))
}
