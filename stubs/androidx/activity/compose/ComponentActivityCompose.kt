// Stand-in: androidx.activity.compose.setContent; the activity keeps the content for its host.
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable

fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    // Only keeps the content; androidx.activity's setContent composes it into the window at once.
    this.content = content
}
