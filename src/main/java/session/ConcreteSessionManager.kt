package session

import analytics2.Logger
import app.content.serializers.ContentRepository
import app.navigation.RouteNavigator
import app.remotestate.registry.RemoteStateRegistry
import app.rootview.RootViewFactory
import capture.ContentCaptureSource
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.rootview.RootViewState
import content.InitialContentSource
import dependencies.AppDependencies
import dependencies.inject
import draftcontent.DraftContentManager
import java.time.Duration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.pause as disposeTracker

/**
 * The app's session: fetches the initial content on the first redirect (ApplyContentCoroutine.kt); while
 * resumed it looks for newer content over the air, applies it (ResumeSequenceLambda) and listens for the
 * draft content toggle (ListenDraftToggleCoroutine.kt); a pause stops the listener (PauseSequenceLambda).
 */
internal class ConcreteSessionManager(
    internal val analytics: RemoteStateRegistry,
) : SessionManager {

    /** True until the first redirect has fetched the initial content. */
    internal var initializing = true

    /** The bundled content the first redirect applies (ContentAssembly's binding). */
    internal val initialContentSource: InitialContentSource by inject()

    /** The downloaded contents; later redirects apply the current one. */
    internal val contentRepository: ContentRepository by inject()

    /** Resolves the root view again after the draft content toggle. */
    internal val rootViewFactory: RootViewFactory by inject()

    private val draftContentManager: DraftContentManager by inject()

    private val routeNavigator: RouteNavigator by inject()

    override val tracker: RemoteStateRegistry get() = analytics

    override val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, error ->
        analytics.error("Session work failed", error)
    })

    /** Stops the draft toggle listener of the resumed session. */
    internal var batteryStatesTracker: DisposableHandle = DisposableHandle {}

    /** The look for newer content, while it runs. */
    private var update: Job? = null

    override suspend fun redirect() = applyContentIfNeeded()

    override suspend fun redirectTo(route: Route) {
        // The route opens on the front screen: the last layout shown in the activity's fragment manager (a screen
        // presented or pushed over the root), as findVisibleFragment takes the last child; else the shown root.
        val root = RootViewState.sharedFlow.filterNotNull().first()
        withContext(Dispatchers.Main) {
            val front = root.activity?.supportFragmentManager?.fragments?.lastOrNull { it.isVisible } ?: root
            routeNavigator.openRoute(route, front)
        }
    }

    override suspend fun pause() = PauseSequenceLambda(this)(scope)

    override suspend fun resume() = ResumeSequenceLambda(this)(scope)

    override suspend fun acquire(resumed: Boolean): SessionManager.Work? {
        disposeTracker()
        if (resumed) {
            val listener = scope.launch {
                listenForDraftContentToggle()
                scope.launch { resume() }
            }
            batteryStatesTracker = DisposableHandle { listener.cancel() }
            if (update?.isActive != true) update = scope.launch { captureUpdate() }
        }
        return update?.let { SessionManager.Work(it) }
    }

    /** Downloads and processes the newest content the OTA server offers for the shown project. */
    private suspend fun captureUpdate() {
        val source: ContentCaptureSource = AppDependencies.instance().inject()
        val content = source.captureUpdate(isUserAction = false, ttl = Duration.ofSeconds(30))
        Logger.info(analytics, if (content == null) "No newer content" else "Newer content processed: $content")
    }

    /** Suspends until draft contents are unlocked (a passcode is set) or locked again. */
    internal suspend fun awaitDraftToggle() {
        val unlocked = draftContentManager.passcode != null
        draftContentManager.observePasscode().first { (it != null) != unlocked }
    }
}
