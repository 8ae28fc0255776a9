/*
 * Base activity that installs a root fragment, forwards routes to the router and decides who
 * handles back presses and launch intents. On a fresh start onCreate clears the layout data,
 * registers fragment listeners and then starts coroutines. These wait for the view model's first
 * root fragment, put it in containerId and only then pass the view model's routes to its router.
 * onPostCreate adds the image overlay over the content and attaches the Compose view. Back presses
 * go first to the root view callback, then to the innermost navigation controller that has a back
 * stack, and last to the platform.
 */
package app.appcompat

import android.content.Intent
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.Insets
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import com.allevan.lorroren.navigation.NavigationController
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.rootview.RootViewState
import app.content2.ComposeViewAttacher
import app.rootview.RootViewFactory
import app.ui.bindings.ImageOverlayBinding
import dependencies.AppDependencies
import dependencies.inject
import hooks.LifecycleHooks
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import layout.LayoutDataProvider
import analytics2.Logger
import notifications.NotificationTapRegistrar
import permissions2.PermissionManager
import requests.PermissionsList
import routing.RouteResolver
import session.SessionManager2
import settings.SessionSettings
import theme.ThemeController
import tracking.trackEvent
import version.VersionInfo

abstract class MainActivityBase : BaseAppCompatActivity() {

    abstract val layoutRes: Int

    abstract val containerId: Int

    abstract val composeView: ComposeView

    abstract fun configureWindow(
        view: Insets,
        statusBarColorOverride: Int?,
        insetsStyle: Int,
        isDay: Boolean,
    )

    /**
     * Inflated on first use, added over the content in onPostCreate and set to GONE once a root
     * fragment is installed.
     */
    @JvmField
    internal val rootBinding: Lazy<ImageOverlayBinding> = lazy { ImageOverlayBinding.inflate(layoutInflater) }

    internal val presenter: SessionManager2 by inject()

    private val lifecycleHooks: LifecycleHooks by inject()

    internal val viewModel: RedirectionViewModel by viewModels()

    private val settings: SessionSettings by inject()

    @JvmField
    internal val navigatorLazy: Lazy<RootViewFactory> = inject()

    private val permissionManager: PermissionManager by inject()

    /**
     * Presenter pause and resume are launched here rather than in lifecycleScope, so they are not
     * cancelled when the activity's lifecycle scope is cancelled.
     */
    private val scope: CoroutineScope = AppDependencies.instance().inject("singleThreadScope")

    private val themeController: ThemeController by inject()

    private val deeplinkResolver: RouteResolver by inject()

    @JvmField
    internal val rootViewHolder: Lazy<RootViewState> = inject()

    final override fun onBackPressed() {
        // Check if RootView needs to handle back pressed
        val backPressedCallback = RootViewState.backPressedCallback
        // A null callback, or one with no enabled callbacks, falls through to the navigation
        // controllers.
        if (backPressedCallback?.hasEnabledCallbacks() == true) {
            backPressedCallback?.onBackPressed()
            return
        }

        // The list is innermost first, so the deepest controller that can pop wins: for an outer
        // controller A holding B, the list is [B, A], and if B has 0 entries and A has 2, A pops.
        collectNavigationControllers(supportFragmentManager)
            .firstOrNull { it.childFragmentManager.backStackEntryCount > 0 }
            ?.run {
                childFragmentManager.popBackStack()
                // Returns from onBackPressed itself because run is inline, so super is skipped.
                return
            }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sdk: VersionInfo = AppDependencies.instance().inject()
        // Edge-to-edge is enabled only above Q, that is from API 30.
        if (sdk.sdk() > VERSION_CODES.Q) {
            enableEdgeToEdge()
        }

        // Skipped when restoring from saved state, so the layout data and intercepted event are
        // reset only on a fresh launch.
        if (savedInstanceState == null) {
            val layoutProvider: LayoutDataProvider = AppDependencies.instance().inject()
            layoutProvider.clear()

            rootViewHolder.value.interceptEvent(null)
        }
        // The listener receives a reference to itself so it can unregister later
        val callbacks = Ref.ObjectRef<FragmentOnAttachListener>()
        // The second argument is true when the activity is being restored.
        callbacks.element = RootViewCleaner(callbacks, savedInstanceState != null, this)
        supportFragmentManager.addFragmentOnAttachListener(callbacks.element)
        // A screen shown over the activity's content (presented, or pushed from a presented one) hides the screens
        // under it with the theme's window background, as a dialog screen's window does.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Applies only to fragments placed in the content container whose view has no
                // background of its own.
                if (f.id == android.R.id.content && v.background == null) {
                    // The typed array is recycled right after the drawable is read.
                    v.background = obtainStyledAttributes(intArrayOf(android.R.attr.windowBackground)).run { getDrawable(0).also { recycle() } }
                }
            }
        }, false)
        // Both listeners are registered before super.onCreate so they also see fragments that the
        // fragment manager restores during it.
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // first() suspends until the view model has a root fragment. After that,
            // setupRedirection keeps collecting for the rest of this coroutine.
            setRootLayoutIfNeeded(viewModel.rootFragment.first())
            setupRedirection()
        }
        // Each new root layout (a content with another root, the onboarding done) replaces the shown one.
        lifecycleScope.launch { RootLayoutSubscriptionJob(this@MainActivityBase)(this) }

        // Settings and the permission manager receive this activity's lifecycle events.
        lifecycle.addObserver(settings)
        lifecycle.addObserver(permissionManager)

        AppDependencies.instance().inject<SessionManager2>()
    }

    final override fun onPause() {
        super.onPause()
        scope.launch {
            presenter.pause()
        }
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        addContentView(
            rootBinding.value.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        rootBinding.value.image.isGone = true

        // The attacher gets lifecycleScope, so its work is tied to this activity.
        AppDependencies.instance().inject<ComposeViewAttacher>().attach(composeView, lifecycleScope)
    }

    final override fun onResume() {
        super.onResume()
        scope.launch { presenter.resume() }

        // Permissions are requested again on every resume.
        permissionManager.requestPermissions(PermissionsList.of(this))
    }

    final override fun onStart() {
        super.onStart()

        themeController.register(this)
    }

    final override fun onStop() {
        // Unregistered before super.onStop, pairing the register call in onStart.
        themeController.unregister(this)
        super.onStop()
    }

    fun handleIntent(intent: Intent) {
        @Suppress("DEPRECATION")
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            if (intent.extras?.containsKey(NOTIFICATION_ID_KEY) == true) {
                val pushService = AppDependencies.instance()
                // If the key holds something other than a string, the id falls back to empty.
                val id: String = intent.extras?.getString(NOTIFICATION_ID_KEY).orEmpty()
                pushService.trackEvent(NotificationTapRegistrar(id))
            }

            val deeplink = intent.extras?.getString(NOTIFICATION_DEEPLINK_KEY)
            if (deeplink != null) {
                // The tap extra is first tried as a deeplink string, and a resolved route ends the
                // handling.
                val route = deeplinkResolver.resolve(deeplink, null)
                if (route != null) {
                    viewModel.router.navigate(route)
                    return
                }
            }

            // Notification as Route
            intent.extras?.let { bundle ->
                val route: Route? = runCatching {
                    val json = AppDependencies.instance().inject<Json>()
                    // If resolving fails, the same extra is decoded as a serialized Route. Decode
                    // errors are logged and treated as no route.
                    json.decodeFromString(
                        Route.serializer(),
                        bundle.getString(NOTIFICATION_DEEPLINK_KEY) ?: ""
                    )
                }.onFailure {
                    Logger.error(AppDependencies.instance().logger, "Couldn't resolve route", it)
                }.getOrNull()

                // Ends the handling only when the router accepts the route. Otherwise the intent's
                // data URI is tried next.
                if (route != null && viewModel.router.navigate(route)) return
            }

            intent.data?.let { uri ->
                val scheme = getString(com.allevan.pax.R.string.deeplink_scheme)
                // Only the scheme is swapped for the app's deeplink scheme, so host, path and
                // query stay as they are before the URI is resolved.
                val formattedUri = uri.buildUpon().scheme(scheme).toString()
                val route: Route? = deeplinkResolver.resolve(formattedUri, null)
                if (route != null) viewModel.router.navigate(route)
            }
        }
    }

    // Hides the root overlay and shows the root fragment as primary navigation fragment
    internal suspend fun setRootLayoutIfNeeded(rootFragment: Fragment) {
        // Runs on the main thread because it changes views and commits fragments.
        withContext(Dispatchers.Main) {
            rootBinding.value.root.visibility = View.GONE
            // Committed synchronously with state loss allowed, so the commit goes through even if
            // it runs after the activity's state was saved.
            supportFragmentManager.commitNow(allowStateLoss = true) {
                replace(containerId, rootFragment, null)
                setPrimaryNavigationFragment(rootFragment)
            }
        }
    }

    // The pending redirect is cleared and the launch intent emptied before the presenter redirects
    protected suspend fun handleRedirection(route: Route) {
        SetupRedirectionJob(this)(route)
    }

    // Routes are only forwarded once a root fragment is available
    private suspend fun setupRedirection() {
        // combine emits only after both flows have emitted. Each later root fragment re-emits the
        // latest route, so that route is navigated again on the new root.
        viewModel.routes
            .combine(viewModel.rootFragment) { route, _ -> route }
            .collect { route -> viewModel.router.navigate(route) }
    }

    companion object {

        private const val NOTIFICATION_ID_KEY = "notification_id"

        private const val NOTIFICATION_DEEPLINK_KEY = "onTap"

        // Nested navigation controllers, innermost first
        @JvmStatic
        fun collectNavigationControllers(fragmentManager: FragmentManager): ArrayList<NavigationController<*>> =
            try {
                // last throws NoSuchElementException when no fragment is a NavigationController,
                // which the catch turns into an empty list.
                val fragment = fragmentManager.fragments.last { it is NavigationController<*> } as NavigationController<*>
                val child = collectNavigationControllers(fragment.childFragmentManager)
                // The parent is added after its descendants, which gives the innermost-first
                // order.
                child.add(fragment)
                child
            } catch (e: NoSuchElementException) {
                arrayListOf()
            }

    }

}
