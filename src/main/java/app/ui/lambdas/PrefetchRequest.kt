/*
 * Schedules prefetch work for lazy layout items against a PrefetchRoot, which must be assigned
 * before anything is scheduled. schedulePrefetch builds a PrefetchTask for an index with packed
 * constraints and hands it to the root's layout node. That node queues it as urgent or for later
 * when it supports this. IndexedPrefetchHandle gathers extra tasks for further indices in its own
 * list. Tasks built here share this request's prefetchState.
 */
package app.ui.lambdas

import android.os.Trace
import androidx.compose.ui.unit.Constraints
import java.util.ArrayList

class PrefetchRequest() {
    var layoutNode: LayoutNodeRef? = null

    var onPrefetch: ((PrefetchScope) -> Unit)? = null

    var root: PrefetchRoot? = null
    var generation = 0

    val prefetchState = PrefetchState()

    var lastIndex: Int = -1

    var lastOffset: Int = -1

    @Deprecated("")
    constructor(
        layoutNode: LayoutNodeRef?,
        onPrefetch: ((PrefetchScope) -> Unit)?
    ) : this() {
        this.layoutNode = layoutNode
        this.onPrefetch = onPrefetch
    }

    fun schedulePrefetch(
        index: Int,
        constraints: Long,
        urgent: Boolean,
        layoutProvider: ((PrefetchItemProvider) -> Unit)?
    ): PrefetchHandle {
        // With no root, no task is created and TransferTables is returned as the handle.
        val root = root ?: return TransferTables
        return run {
            val layoutNode = root.node as? PrefetchableLayoutNode
            root.PrefetchTask(index, prefetchState, layoutNode, layoutProvider).also {
                // The packed Long is wrapped into Constraints and set on the task before it is
                // queued.
                it.offsetConstraints = Constraints(constraints)
                if (layoutNode != null) {
                    if (urgent) {
                        layoutNode.prefetchUrgent(it)
                    } else {
                        layoutNode.prefetchLater(it)
                    }
                } else {
                    // A node that is not a PrefetchableLayoutNode receives the task through its
                    // plain prefetch call, where urgent plays no part.
                    root.node.prefetch(it)
                }
            }.also {
                Trace.setCounter("compose:lazy:schedule_prefetch:index", index.toLong())
            }
        }
    }

    inner class IndexedPrefetchHandle(
        override val index: Int
    ) : PrefetchScope {
        val handles = ArrayList<PrefetchHandle>()

        /**
         * Tasks made here are only stored in handles, not submitted to the layout node, and they
         * carry no item provider. With no root the call does nothing.
         */
        override fun schedulePrefetchAt(index: Int) {
            val root = root ?: return
            handles.add(
                root.PrefetchTask(
                    index,
                    prefetchState,
                    root.node as? PrefetchableLayoutNode,
                    null
                )
            )
        }
    }

    interface PrefetchHandle {
        fun cancel()
        fun execute()
    }

    interface PrefetchItemProvider {
        val itemCount: Int
        fun getItemOffset(index: Int): Long
    }
}
