package app.overlay

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import app.input.TraversalState
import kotlin.jvm.internal.Ref

// Stops the traversal at the first active node and clears the flag.
class TraversalCancelHandler(
    private val traversalFlag: Ref.BooleanRef,
) : (TraversalState) -> TraverseDescendantsAction {
    override fun invoke(state: TraversalState): TraverseDescendantsAction {
        // Inactive nodes are skipped and the search goes on into their descendants.
        if (!state.isActive) {
            return TraverseDescendantsAction.ContinueTraversal
        }
        // The flag is cleared before cancelling so the caller sees that an active node was found.
        traversalFlag.element = false
        return TraverseDescendantsAction.CancelTraversal
    }
}
