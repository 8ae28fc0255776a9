/*
 * While the activity is resumed, this builds the root layout from the navigator on the main thread
 * and dispatches each fragment that the layout flow emits as the root layout. Each job's invoke
 * builds the next job with the same activity and calls it. repeatOnLifecycle cancels the chain
 * when the activity drops below RESUMED and starts it again on the next resume. collectLatest
 * cancels a dispatch still running when a newer fragment arrives.
 */
package app.appcompat

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class RootLayoutSubscriptionJob(private val activity: MainActivityBase) {

    /**
     * repeatOnLifecycle suspends until the lifecycle is destroyed, so the caller does not resume
     * while the activity lives.
     */
    suspend operator fun invoke(scope: CoroutineScope) = activity.lifecycle.repeatOnLifecycle(
        Lifecycle.State.RESUMED,
        block = { RootLayoutJob(activity)(scope) }
    )

    class RootLayoutJob(private val activity: MainActivityBase) {

        // The layout is built on the main thread
        suspend operator fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
            FragmentStateJob(activity)(scope)
        }

        class FragmentStateJob(private val activity: MainActivityBase) {

            /**
             * restoredState is true when the fragment manager already holds fragments, for example
             * after the activity was recreated from saved state.
             */
            suspend operator fun invoke(scope: CoroutineScope) =
                activity.navigatorLazy.value.createLayout(
                    fragmentManager = activity.supportFragmentManager,
                    restoredState = activity.supportFragmentManager.fragments.isNotEmpty()
                ).collectLatest {
                    FragmentDispatchJob(activity)(it)
                }

            class FragmentDispatchJob(private val activity: MainActivityBase) {

                // Nothing to do when a fragment with this id is already in the fragment manager
                suspend operator fun invoke(instance: Fragment): Unit = when {
                    // The id check is skipped for an id of 0, so such a fragment is always set.
                    instance.id != 0 && activity.supportFragmentManager.findFragmentById(instance.id) != null -> Unit
                    else -> withContext(Dispatchers.Main) {
                        // The layout is set on the main thread.
                        SetRootLayoutCoroutine(activity, instance)()
                    }
                }
            }
        }
    }
}
