/*
 * Searches upward for the nearest SuspendingAncestorNode of kind 0x80000. It first scans this
 * layout node's modifier chain, starting at this node's parent, then each later layout node's
 * chain, starting at its tail. Delegating nodes are expanded into their matching delegates. The
 * ancestor that is found then visits this node's coordinator with a bounds provider.
 */
package ui.node.traversal

import androidx.compose.ui.node.e_2
import bounds.BoundsSource
import modifier.Modifier
import nodes.DelegatingNode
import nodes.TransferTables
import nodes.coordinatorOf
import nodes.pop
import nodes.requireLayoutNode
import preconditions.preconditionFailed
import vector.MutableVector

internal suspend fun TransferTables.visitAncestors(
    cachedProvider: BoundsSource?
) {
    // A detached node ends the call here, and nothing is visited.
    if (!node.isAttached) return

    if (!node.isAttached) preconditionFailed("visitAncestors called on an unattached node")

    var ancestor = node.parent
    var layoutNode: e_2? = requireLayoutNode(this)
    var nearestAncestor: Modifier.Node? = null
    // Walk up this layout node and its parents, searching each modifier chain for nodes of the 0x80000 kind.
    findNearestAncestor@ while (layoutNode != null) {
        // The aggregate mask on the chain head lets the search skip a whole chain that holds no
        // node of this kind.
        if (
            layoutNode.W.head.aggregateChildKindSet and 0x80000 != 0
        ) {
            while (ancestor != null) {
                if (ancestor.kindSet and 0x80000 != 0) {
                    var candidate: Modifier.Node? = ancestor
                    var stack: MutableVector<Modifier.Node>? = null
                    while (candidate != null) {
                        if (candidate is SuspendingAncestorNode) {
                            nearestAncestor = candidate
                            break@findNearestAncestor
                        }
                        // One matching delegate replaces candidate and is checked next through
                        // continue. With two or more, candidate and every matching delegate go on
                        // the stack and are popped one by one.
                        if (candidate.kindSet and 0x80000 != 0 && candidate is DelegatingNode) {
                            var delegate = candidate.delegate
                            var count = 0
                            while (delegate != null) {
                                if (delegate.kindSet and 0x80000 != 0) {
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate)
                                            candidate = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        candidate = pop(stack)
                    }
                }
                ancestor = ancestor.parent
            }
        }
        // When this gives null, the outer loop ends and the search stops without a match.
        layoutNode = layoutNode.S()
        ancestor = layoutNode?.W?.tail
    }

    // Without a match nothing is visited, and the call returns.
    val suspendingAncestor = nearestAncestor as SuspendingAncestorNode? ?: return

    val coordinator = coordinatorOf(this)
    // The same coordinator is the visited target and also the fallback source inside the bounds
    // provider.
    suspendingAncestor.visit(coordinator, ProvidedValueLambda(cachedProvider, coordinator))
}
