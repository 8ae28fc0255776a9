/*
 * Registers a layout listener on the fragment manager, then publishes a new task holder and a new
 * tracker in the shared root view state.
 */
package app.rootview

import androidx.fragment.app.FragmentManager
import app.layout.LayoutInstance
import app.task.TaskHolder
import app.tracking.Tracker
import com.allevan.lorroren.rootview.ConcreteRootLayoutManager
import com.allevan.lorroren.rootview.RootViewState
import kotlin.jvm.internal.Ref

suspend fun ConcreteRootLayoutManager.updateRootLayout(
    fragmentManager: FragmentManager,
    layout: LayoutInstance,
    animated: Boolean
) {
    val holder = TaskHolder()
    // The listener gets a reference to itself so it can unregister later.
    val listenerRef = Ref.ObjectRef<RootLayoutListener>()
    val listener = RootLayoutListener(holder, listenerRef, layout, animated)
    // Filled before the listener is registered, so any callback already finds its own reference
    // set.
    listenerRef.element = listener
    fragmentManager.b(listener)
    // The same holder the listener was given is published here, so both share it.
    RootViewState.taskHolder.value = holder
    RootViewState.tracker = Tracker(null)
}
