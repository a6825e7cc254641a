package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon a challenge's appearance names; names without an icon here get a star. */
fun iconForName(name: String): ImageVector = when (name) {
    "person" -> Icons.Filled.Person
    "favorite" -> Icons.Filled.Favorite
    else -> Icons.Filled.Star
}

/** A "#RRGGBB" or "#AARRGGBB" colour as a Compose colour. */
fun parseHexColor(hex: String): Color = Color(android.graphics.Color.parseColor(hex))
