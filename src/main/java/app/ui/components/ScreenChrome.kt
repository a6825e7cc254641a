package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.core.MixpanelManager
import app.ui.theme.TextColor

/** Tracks one view of the screen [name] each time it enters the composition. */
@Composable
fun TrackScreenView(name: String) {
    // Keyed on the name, so recomposition does not track the view again; a new name, or leaving
    // and coming back, tracks again.
    LaunchedEffect(name) {
        MixpanelManager.trackEvent(name)
    }
}

/** The back arrow at the top of a screen. */
@Composable
fun BackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back", tint = TextColor)
    }
}
