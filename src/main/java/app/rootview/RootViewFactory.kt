/*
 * Contract for building the root layout as a flow of fragments, told whether state was restored,
 * plus a suspending resolve step.
 */
package app.rootview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.Flow

interface RootViewFactory {
    fun createLayout(fragmentManager: FragmentManager, restoredState: Boolean): Flow<Fragment>

    suspend fun resolveSuspend()
}
