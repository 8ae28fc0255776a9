/*
 * Fragment and lifecycle helpers. They build a log tag, run a coroutine tied to the STARTED state,
 * and suspend while searching down nested child fragments for the innermost one.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.toLifecycleObserver
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Fragment.getFragmentTag(): String {
    val layout = this
    val fragmentName = layout.javaClass.simpleName
    val fragmentArguments = layout.arguments
    // For example, MyFragment{null} when no arguments are set.
    return "$fragmentName{$fragmentArguments}"
}

fun LifecycleOwner.launchRepeatingJob(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        // block restarts each time the owner reaches STARTED and is cancelled when it falls below
        // that state; the outer job ends with lifecycleScope.
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

suspend fun Fragment.findVisibleFragment(): Fragment {
    val observerDeferred = CompletableDeferred<Boolean>()

    if (isVisible) {
        observerDeferred.complete(true)
    }

    // Complete once a view lifecycle owner is emitted
    val observer = { _: LifecycleOwner? ->
        observerDeferred.complete(true)
    }.toLifecycleObserver()
    // Any emission completes the wait whatever its value, and completing an already completed
    // deferred has no effect.
    viewLifecycleOwnerLiveData.observeForever(observer)

    // Wait for the result
    try {
        observerDeferred.await()
    } finally {
        // Removed in finally, so cancellation also detaches the observer.
        viewLifecycleOwnerLiveData.removeObserver(observer)
    }
    val fragments = childFragmentManager.fragments
    if (fragments.isNotEmpty()) {
        // Descends into the last child fragment and returns this when there are none.
        return fragments.last().findVisibleFragment()
    }

    return this
}
