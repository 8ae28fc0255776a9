/*
 * Batches (node, key) pairs and later finds the nodes that must refresh because of those keys.
 * drainPending hands a single block to owner.m, guarded by dirty. That block walks below each
 * attached queued node, gathers matching a_2 nodes into a set, clears all four queues and calls K1
 * once per gathered node. visitSubtreeIf is the depth-first walk, and it stops below any node
 * whose fallback bridge matches the key.
 */
package app.render

import androidx.compose.ui.node.a_2
import androidx.compose.ui.node.e_2
import androidx.compose.ui.platform.AndroidComposeView
import b2.k_2
import s0.c_2

import java.util.HashSet

/** Collects changed provider keys and notifies the nodes that read them. */
class ApplyTracker(val owner: AndroidComposeView) {
    /**
     * Entries at the same index in nodes and keys form one pair, and the drain reads both with one
     * index.
     */
    val nodes = c_2<a_2>(arrayOfNulls(16))
    val keys = c_2<ProviderKey<*>>(arrayOfNulls(16))
    /**
     * These pair the same way, but the walk starts from node.W.f rather than from the node itself.
     */
    val layoutNodes = c_2<e_2>(arrayOfNulls(16))
    val layoutKeys = c_2<ProviderKey<*>>(arrayOfNulls(16))
    /**
     * The first drainPending sets this and the block clears it when it starts, so calls made
     * before then share one block, while calls made during it schedule another.
     */
    var dirty = false

    fun drainPending() {
        if (dirty) return
        dirty = true
        owner.m {
            dirty = false
            // Because this is a set, a node matched by several pairs still gets K1 only once.
            val roots = HashSet<a_2>()
            for (i in 0 until layoutNodes.u) {
                val node = layoutNodes.s[i]!!
                val key = layoutKeys.s[i]!!
                val anchor = node.W.f
                // Anchors whose F is false are skipped, since visitSubtreeIf reports such nodes.
                if (!anchor.F) continue
                visitSubtreeIf(anchor, key, roots)
            }
            layoutNodes.i()
            layoutKeys.i()
            for (i in 0 until nodes.u) {
                val node = nodes.s[i]!!
                val key = keys.s[i]!!
                if (node.F) visitSubtreeIf(node, key, roots)
            }
            nodes.i()
            keys.i()
            for (root in roots) root.K1()
        }
    }

    companion object {
        @JvmStatic
        fun visitSubtreeIf(node: c1.g_2.c_2, key: ProviderKey<*>, roots: HashSet<a_2>) {
            if (!node.s.F) {
                y1.a_2.b("visitSubtreeIf called on an unattached node")
            }
            val stack = c_2<c1.g_2.c_2>(arrayOfNulls(16))
            val root = node.s
            val firstChild = root.x_3
            if (firstChild == null) {
                b2.i.a(stack, root)
            } else {
                stack.d(firstChild)
            }
            outer@ while (true) {
                val size = stack.u
                if (size == 0) return
                val current = stack.m(size - 1)
                // Only branches carrying kind bit 0x20 are searched
                if (current.v and 0x20 != 0) {
                    var branch: c1.g_2.c_2? = current
                    while (branch != null) {
                        if (branch.u_3 and 0x20 != 0) {
                            var child: c1.g_2.c_2? = branch
                            var deferredChildren: c_2<c1.g_2.c_2>? = null
                            while (child != null) {
                                if (child is FallbackAware) {
                                    if (child is a_2 && child.G is Invalidatable && key in child.J) {
                                        roots += child
                                    }
                                    // A node providing this key hides its subtree
                                    if (child.getFallback().matchesKey(key)) {
                                        continue@outer
                                    }
                                } else if (child.u_3 and 0x20 != 0 && child is k_2) {
                                    // Counts the entries from child.H along x_3 that carry bit
                                    // 0x20. A single one is followed directly; with more, all go
                                    // into deferredChildren. For example, with two, the first
                                    // becomes child, then the second creates the list, both are
                                    // added and child becomes null.
                                    var fanoutCount = 0
                                    var aggregate = child.H
                                    while (aggregate != null) {
                                        if (aggregate.u_3 and 0x20 != 0) {
                                            fanoutCount++
                                            if (fanoutCount == 1) {
                                                child = aggregate
                                            } else {
                                                if (deferredChildren == null) deferredChildren = c_2(arrayOfNulls(16))
                                                if (child != null) {
                                                    deferredChildren.d(child)
                                                    child = null
                                                }
                                                deferredChildren.d(aggregate)
                                            }
                                        }
                                        aggregate = aggregate.x_3
                                    }
                                    // With exactly one qualifying entry, child already points at
                                    // it, so the inner loop resumes without using
                                    // deferredChildren.
                                    if (fanoutCount == 1) {
                                        continue
                                    }
                                }
                                // The next node comes from b2.i.b, which receives null when no
                                // fan-out happened.
                                child = b2.i.b(deferredChildren)
                            }
                        }
                        branch = branch.x_3
                    }
                }
                // Runs for every popped entry that continue@outer did not cut off, the same call
                // used for a root without x_3.
                b2.i.a(stack, current)
            }
        }
    }
}
