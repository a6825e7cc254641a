/*
 * Builds a single challenge's page and the group pieces its detail view uses, plus two plain
 * functions for starting and leaving a group. ChallengeScreen hands off entirely to
 * ChallengeDetailScreen when the challenge already has a group. Otherwise it shows the card, the
 * overview and the entry actions, with the join-code sheet controlled by a local showJoin flag.
 * The group pieces read ChallengeGroup fields and choose what to show by its state. The stats
 * summary and the participant menu both find the current user by comparing participant ids with
 * the FirebaseAuth uid, and leaving goes through ServerManager with the ChallengeCallbacks
 * handlers.
 */
package app.ui.challenges

import android.app.AlertDialog
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenge.ui.ChallengeCard
import app.challenge.ui.ChallengeDifficulty
import app.challenge.ui.ChallengeOverviewPoints
import app.challenge.ui.ChallengeStats
import app.challenge.ui.RefreshIcon
import app.challenge.ui.ServerRequestAction
import app.challenge.ui.copyLinkButtonContent
import app.challenge.ui.createLobbyButtonContent
import app.challenge.ui.joinButtonContent
import app.challenge.ui.joinWithCodeButtonContent
import app.challenge.ui.leaveChallengeButtonContent
import app.datastore.sync.ChallengeDetailScreen
import app.dialogs.CancelListener
import app.dialogs.StartChallengeListener
import app.invite.copyInviteLink
import app.ui.components.BackButton
import app.ui.components.SectionCard
import app.ui.state.StateUpdater
import app.ui.theme.AccentColor
import app.ui.theme.BackgroundColor
import app.ui.theme.MutedColor
import app.ui.theme.TextColor
import app.ui.viewmodel.ChallengeCallbacks
import app.ui.viewmodel.ChallengesViewModel
import app.util.iconForName
import app.util.parseHexColor
import com.eldevo.app.data.Challenge
import com.eldevo.app.data.ChallengeGroup
import com.eldevo.app.data.ChallengeGroupState
import com.eldevo.app.data.PushupsChallengeData
import com.eldevo.app.data.serverbody.LeaveGroupParamsBody
import com.eldevo.app.managers.ServerManager
import com.google.firebase.auth.FirebaseAuth
import java.util.Locale
import kotlinx.serialization.json.Json

/**
 * One challenge: with a group, its detail (ChallengeDetailScreen); without one, the card, its overview points, refresh
 * and the ways into a group (create a lobby, join with a code).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChallengeScreen(challenge: Challenge, challengesViewModel: ChallengesViewModel, onBack: () -> Unit) {
    // Returning here means none of the state, actions or join sheet below is composed for a
    // challenge that has a group.
    if (challenge.group != null) {
        ChallengeDetailScreen(challenge, challengesViewModel, onBack)
        return
    }
    // Held with remember only, so whether the sheet is open is not saved across activity
    // recreation.
    var showJoin by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(onBack)
            // The handler value itself is passed, not called here; it runs on each tap.
            IconButton(onClick = ServerRequestAction.loadChallenges) {
                RefreshIcon(challenge)
            }
        }
        // The empty onClick leaves the card inert on this screen.
        ChallengeCard(challenge, onClick = {})
        Spacer(Modifier.size(12.dp))
        SectionCard(Modifier.fillMaxWidth()) {
            ChallengeOverviewPoints(challenge, TextColor)
        }
        // The weight takes all leftover height in the column, which pushes the actions to the
        // bottom.
        Spacer(Modifier.weight(1f))
        ChallengeActions(onClick = { showJoin = true })
    }
    // Dismissing the sheet clears the flag through onDismissRequest, and a submitted code clears
    // it through onDone; either way the sheet leaves the composition.
    if (showJoin) {
        ModalBottomSheet(onDismissRequest = { showJoin = false }) {
            JoinWithCodeSheet(onDone = { showJoin = false })
        }
    }
}

/** "create lobby" (POST createGroup, ServerRequestAction kind 5) and "join with code" ([onClick] opens the code sheet). */
@Composable
fun ChallengeActions(onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Button(
            onClick = ServerRequestAction.createGroup,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
            content = createLobbyButtonContent,
        )
        TextButton(onClick = onClick, content = joinWithCodeButtonContent)
    }
}

/** The join-code field (upper-cased as typed, StateUpdater kind 3) and "join" (POST joinGroupByCode, StateUpdater kind 2). */
@Composable
fun JoinWithCodeSheet(onDone: () -> Unit) {
    // Typed Any? so the same state object can go to StateUpdater; each read casts it back to
    // String.
    val code = remember { mutableStateOf<Any?>("") }
    Column(Modifier.fillMaxWidth().padding(bottom = 48.dp).padding(horizontal = 24.dp)) {
        TextField(
            value = code.value as String,
            onValueChange = StateUpdater(code, 3),
            modifier = Modifier.fillMaxWidth(),
            label = { Text("join code", style = TextStyle(color = Color.Gray)) },
            singleLine = true,
        )
        Spacer(Modifier.height(12.dp))
        // Enabled only once the code has a non-blank character. The click fires the join and
        // closes the sheet as soon as that call returns.
        Button(
            onClick = {
                StateUpdater(code, 2).invoke(null)
                onDone()
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = (code.value as String).isNotBlank(),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
            content = joinButtonContent,
        )
    }
}

/** The group part of the detail: the invite card while in the lobby, the user's own stats once active. */
@Composable
fun ColumnScope.ChallengeGroupSummary(group: ChallengeGroup, challenge: Challenge) {
    // Only LOBBY shows the invite card; every other group state shows the stats.
    if (group.state == ChallengeGroupState.LOBBY) {
        InviteCard(group, LocalContext.current, challenge)
    } else {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // me is null when no participant's id equals the signed-in uid, and then the stats decode
        // is skipped.
        val me = group.users.firstOrNull { it.id == uid }
        // The user's challengeData is the stats JSON; none yet (or none readable) shows zeros.
        val stats = me?.challengeData?.let { runCatching { Json.decodeFromString(PushupsChallengeData.serializer(), it) }.getOrNull() }
        // stats may be null here, from a missing participant, missing data or a failed decode.
        ChallengeStats(stats, TextColor)
    }
}

/** The rules part of the detail: the group's difficulty and what a pushup earns. */
@Composable
fun ColumnScope.ChallengeRulesSummary(group: ChallengeGroup, context: Context, challenge: Challenge) {
    ChallengeDifficulty(group, TextColor)
}

/** Invite card (ScreenCardContent kind 3): the join code, "group code" and the copy-link button. */
@Composable
fun InviteCard(group: ChallengeGroup, context: Context, challenge: Challenge) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("add friends to the challenge")
        Spacer(Modifier.size(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The join code is shown as stored, large and in the accent colour, above its
                // label.
                Text(group.joinCode, style = TextStyle(color = AccentColor, fontSize = 24.sp, fontWeight = FontWeight.Bold))
                Text("group code", style = TextStyle(color = MutedColor, fontSize = 14.sp))
            }
            Spacer(Modifier.size(24.dp))
            Button(
                onClick = { copyInviteLink(context, group, challenge) },
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = BackgroundColor),
                content = copyLinkButtonContent,
            )
        }
    }
}

/** The challenge's icon on its colour. */
@Composable
fun ChallengeIcon(challenge: Challenge) {
    // The challenge name doubles as the content description, and the colour string goes through
    // parseHexColor for the tint.
    Icon(iconForName(challenge.appearance.icon), challenge.name, tint = parseHexColor(challenge.appearance.color))
}

/** The group menu (ChallengeContentLambda types 5 and 6): participants, the user marked "(me)", and leave. */
@Composable
fun ChallengeMenuSheet(group: ChallengeGroup, challenge: Challenge, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "participants")
            ChallengeIcon(challenge)
        }
        // Read once per composition and compared with each participant's id to mark the current
        // user.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        group.users.forEach { user ->
            Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The badge holds the first two characters, upper-cased with Locale.ROOT so the
                // result does not depend on the device language: "sam" gives "SA", a one-letter
                // name gives one letter and an empty name gives an empty badge. The clip comes
                // before the background so the colour fills a rounded pill, and the padding comes
                // after so the letters sit inside it.
                Text(
                    text = user.displayName.take(2).uppercase(Locale.ROOT),
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(parseHexColor(challenge.appearance.color))
                        .padding(6.dp),
                )
                Spacer(Modifier.size(8.dp))
                Text(text = user.displayName)
                if (user.id == uid) {
                    Text(text = " (me)")
                }
            }
        }
    }
    Column(Modifier.fillMaxWidth().padding(bottom = 48.dp).padding(horizontal = 24.dp)) {
        // Tapping leave calls leaveGroup, which also dismisses the sheet through onDismiss.
        Button(
            onClick = { leaveGroup(group, onDismiss) },
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
            content = leaveChallengeButtonContent,
        )
    }
}

/** "start challenge?" (DeferredAction kind 23): once started the group has 24 hours to invite more people. */
fun startChallenge(context: Context, group: ChallengeGroup) {
    // A platform AlertDialog rather than a Compose dialog, so it is shown through the given
    // context, not the composition.
    val builder = AlertDialog.Builder(context)
    builder.setTitle("start challenge?")
    builder.setMessage("once you start the challenge you'll have 24 hours to invite more people")
    // The positive button hands the group to StartChallengeListener; cancel gets a CancelListener
    // that is given no group.
    builder.setPositiveButton("start", StartChallengeListener(group))
    builder.setNeutralButton("cancel", CancelListener())
    builder.create().show()
}

/** Leave (DeferredAction kind 24): POST leaveGroup; the sheet closes right away, not waiting for the answer. */
fun leaveGroup(group: ChallengeGroup, onDismiss: () -> Unit) {
    // Arguments are the request, then the failure handler, then the success handler; the outcome
    // is reported through those callbacks.
    ServerManager.handleResponse(
        ServerManager.routes.leaveGroup(LeaveGroupParamsBody(group.id, null)),
        ChallengeCallbacks.leaveFailure,
        ChallengeCallbacks.leaveSuccess,
    )
    onDismiss()
}
