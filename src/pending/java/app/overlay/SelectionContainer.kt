/*
 * Builds a composable lambda that overrides LocalViewConfiguration for the handle, so
 * SelectionContent and everything inside it read their view settings from the given
 * viewConfiguration.
 */
package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

fun SelectionContainer(
    viewConfiguration: ViewConfiguration,
    modifier: Modifier,
    isSingleAnchor: Boolean,
    offsetProvider: OffsetProvider,
    isStartHandle: Boolean,
): @Composable () -> Unit = {
    CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
        SelectionContent(modifier, isSingleAnchor, offsetProvider, isStartHandle)
    }
}
