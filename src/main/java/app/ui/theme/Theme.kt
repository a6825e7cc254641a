package app.ui.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

val BackgroundColor = Color(0xFFF4F1EA)
val SurfaceColor = Color(0xFFFFFFFF)
val TextColor = Color(0xFF1E2B2F)
val AccentColor = Color(0xFF2F7A68)
val IconTint = Color(0xFF2F7A68)
val NavigationItemBackground = BackgroundColor
val MutedColor = Color(0xFF7A8588)
val SessionButtonColor = Color(0xFF2F7A68)

private val LightColors = lightColorScheme(
    primary = AccentColor,
    onPrimary = SurfaceColor,
    background = BackgroundColor,
    onBackground = TextColor,
    surface = SurfaceColor,
    onSurface = TextColor,
)

private val DarkColors = darkColorScheme(primary = AccentColor)

/** The app theme; the status bar takes the primary colour, with light icons only on the dark theme. */
@Composable
fun AppTheme(darkTheme: Boolean = false, dynamicColor: Boolean = false, content: @Composable () -> Unit) {
    val colorScheme = if (darkTheme) DarkColors else LightColors
    val view = LocalView.current
    val context = LocalContext.current
    SideEffect {
        val window = (context as Activity).window
        window.statusBarColor = colorScheme.primary.toArgb()
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}

val HighlightColor = Color(0xFFC77B2B)
