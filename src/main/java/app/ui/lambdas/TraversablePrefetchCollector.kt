/*
 * Builds a traversal visitor that gathers the PrefetchRequest of each visited
 * TraversablePrefetchStateNode into the list held by the given ref. The list is created on the
 * first match, so the ref stays null when nothing is found.
 */
package app.ui.lambdas

import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Ref

val TraversablePrefetchCollector: (Ref.ObjectRef<MutableList<PrefetchRequest>?>) -> (TraversableNode) -> TraverseDescendantsAction =
    { prefetchRequests: Ref.ObjectRef<MutableList<PrefetchRequest>?> ->
        { traversableNode: TraversableNode ->
            val prefetchRequest = (traversableNode as TraversablePrefetchStateNode).prefetchRequest
            prefetchRequests.run {
                element = element
                    ?.apply { add(prefetchRequest) }
                    ?: mutableListOf(prefetchRequest)
            }
            // Skipping the subtree means requests of nodes nested under a collected node are not
            // gathered.
            TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        }
    }
