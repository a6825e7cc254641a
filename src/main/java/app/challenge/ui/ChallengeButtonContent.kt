/*
 * Defines fixed button labels as composable lambdas with a RowScope receiver, the shape Material 3
 * buttons take for their content, so they can be passed in directly. None takes parameters, each
 * shows fixed text, and two use the shared accent color.
 */
package app.challenge.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.AccentColor

val copyLinkButtonContent: @Composable RowScope.() -> Unit = {
    Column {
        Icon(Icons.Filled.Share, "share", tint = AccentColor)
        Text("copy link", style = TextStyle(color = AccentColor))
    }
}

val startChallengeButtonContent: @Composable RowScope.() -> Unit = {
    Text("start challenge")
}

val leaveChallengeButtonContent: @Composable RowScope.() -> Unit = {
    Text("leave challenge")
}

/**
 * Smaller 14 sp accent-colored text sets this label apart from the plain ones.
 */
val joinWithCodeButtonContent: @Composable RowScope.() -> Unit = {
    Text("join with code", style = TextStyle(color = AccentColor, fontSize = 14.sp))
}

val joinButtonContent: @Composable RowScope.() -> Unit = {
    Text("join")
}

val addMinutesButtonContent: @Composable RowScope.() -> Unit = {
    Text("add minutes now")
}

val createLobbyButtonContent: @Composable RowScope.() -> Unit = {
    Text("create lobby")
}
