package app.appcompat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.rootview.RootViewState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull

class RedirectionViewModel : ViewModel() {
    /**
     * Held in a ViewModel so it outlives the activity being recreated.
     */
    val channel = MutableSharedFlow<Route?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** Hands a route to the redirection: the activity handles it once the root fragment is shown. */
    val router = Router()

    /** The root fragment, once the root layout has published it. */
    val rootFragment: Flow<Fragment> = RootViewState.sharedFlow.filterNotNull()

    // No producer of routes to forward exists in the sources yet.
    val routes: Flow<Route> = emptyFlow()

    inner class Router {
        /** Returns whether the route was taken (the latest pending route replaces an older one). */
        fun navigate(route: Route): Boolean = channel.tryEmit(route)
    }
}
