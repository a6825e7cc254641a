/*
 * Draws a selection handle with HandleIcon and attaches semantics built by SelectionCursorSetter.
 * The lambda passed to HandleIcon checks on each call whether the provider currently returns a
 * specified offset.
 */
package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.semantics.semantics
import app.ui.HandleIcon

@Composable
fun SelectionContent(
    modifier: Modifier,
    isSingleAnchor: Boolean,
    offsetProvider: OffsetProvider,
    isStartHandle: Boolean,
) {
    HandleIcon(
        modifier.semantics(
            mergeDescendants = false,
            properties = SelectionCursorSetter(offsetProvider, isStartHandle, isSingleAnchor),
        ),
        { offsetProvider.provide().isSpecified },
        isSingleAnchor,
    )
}
