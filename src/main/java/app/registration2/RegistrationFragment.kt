/*
 * Hosts the registration page in a WebView whose visibility swaps with a loading indicator through
 * the shared webViewShown flag. The layout data travels JSON-encoded in the fragment arguments and
 * is decoded lazily. Once the view exists, the WebView gets JavaScript, DOM storage, a
 * page-finished hook and the script bridge. A view-lifecycle coroutine then picks the URL, turns
 * the stored token into a cookie and passes both to CookieSyncCoroutine on the main thread. The
 * view model comes from the dependency container through the small supplier classes.
 */
package app.registration2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.clicks.BackNavigation
import app.item.keys.EventVisitor
import app.layout.RegistrationResponseHandler
import app.modules.core.ScreenEvent
import app.pages.id.PageIdentified
import app.screen.arguments.ScreenArguments
import app.ui.bindings.RegistrationFragmentBinding
import com.allevan.thuzi.account.registration.model.RegistrationLayoutData
import com.allevan.thuzi.localstorage.thuziStore
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import parameters.ArgsHolder
import registration.AttendeeViewModel
import registration.RegistrationBridge
import resolution.Resolution

/**
 * The Thuzi registration / sign-in web flow, as a feature (Thuzi.Registration) and as an onboarding page: loads the
 * registration page (the layout's registrationUrl, else the configuration's activation page) with the attendee's
 * cookies; the page posts its results through [RegistrationBridge] to [RegistrationResponseHandler].
 */
class RegistrationFragment() : Fragment(), PageIdentified {

    /**
     * The layout data goes into the arguments, which the framework restores when it recreates the
     * fragment through the no-argument constructor.
     */
    constructor(layoutData: RegistrationLayoutData) : this() {
        arguments = Bundle().apply { putString(KEY_DATA, json().encodeToString(RegistrationLayoutData.serializer(), layoutData)) }
    }

    /**
     * Decoded on first access. A fragment without KEY_DATA in its arguments fails here, through
     * requireArguments or the non-null assertion.
     */
    val layoutData: RegistrationLayoutData by lazy {
        json().decodeFromString(RegistrationLayoutData.serializer(), requireArguments().getString(KEY_DATA)!!)
    }

    /**
     * Assigned in onCreateView. refreshWebView checks isInitialized because page callbacks and
     * delayed coroutines may call it.
     */
    lateinit var binding: RegistrationFragmentBinding

    /**
     * Resolves lazily to this fragment as the ViewModelStoreOwner. It has no locking, so it is
     * read only from the main thread, where the view model is first created.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE, OwnerSupplier(FragmentSupplier()))

    /**
     * The store comes from the owner, the extras from its default creation extras, and the factory
     * from the dependency container. The model is created on the first value read, in
     * startRegistration.
     */
    @JvmField
    val viewModel: Lazy<AttendeeViewModel> =
        createViewModelLazy(AttendeeViewModel::class, ViewModelStoreSupplier(owner), extrasProducer = ViewModelStoreOwnerLookup(owner), factoryProducer = ViewModelFactorySupplier())

    /** The delayed reload after a completion whose data could not be read; an authenticated message cancels it. */
    @JvmField
    @Volatile
    var isPending: Job? = null

    /** Set once the page reported the attendee authenticated (or a completion needing no authentication). */
    @JvmField
    @Volatile
    var isAuthenticated: Boolean = false

    /** Set once an activation or device linking completion was handled. */
    @JvmField
    @Volatile
    var isCompletionHandled: Boolean = false

    /**
     * With onboarding data the name is "<featureName> Onboarding", or "App Onboarding" when there
     * is no analytics feature name. Without onboarding data the name is null, so ScreenView falls
     * back to "Registration".
     */
    override val pageId: EventVisitor
        get() = ScreenView(layoutData.onboardingPageLayoutData?.let { "${it.analytics?.featureName ?: "App"} Onboarding" })

    /** The screen event of the registration (event thuzi_registration). */
    class ScreenView(screenName: String?) : ScreenArguments(ScreenEvent(screenName ?: "Registration", "thuzi_registration"), emptyMap())

    /**
     * The binding is stored before the root is returned, so onViewCreated can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RegistrationFragmentBinding.inflate(inflater).also { binding = it }.root

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Settings, client and bridge are all in place before refreshWebView and the first load
        // below.
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // Runs after every finished load, including later updateUrl loads, so the WebView
                // stays shown once any page has loaded.
                override fun onPageFinished(view: WebView, url: String?) {
                    webViewShown = true
                    refreshWebView()
                }
            }
            // The bridge is added before any page loads, so the first registration page already
            // sees it under BRIDGE_NAME.
            addJavascriptInterface(RegistrationBridge(RegistrationResponseHandler(this@RegistrationFragment, 1)), BRIDGE_NAME)
        }
        // webViewShown is still false here, so the loading indicator shows and the WebView stays
        // invisible until a page finishes.
        refreshWebView()
        // Tied to the view's lifecycle, so the registration start is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { AwaitRegistrationCoroutine(this@RegistrationFragment).invoke(this) }
    }

    /** Loads [url] in the shown registration page (the device linking command's deep link). */
    suspend fun updateUrl(url: String) {
        // WebView calls must run on the main thread, so any caller context may use this method.
        withContext(Dispatchers.Main) { UpdateUrlCoroutine(this@RegistrationFragment, url).run() }
    }

    /**
     * Leaves the registration: as an onboarding page it completes the page, as a feature it goes back; a registered
     * attendee then sees the feature the layout names.
     */
    fun close() {
        // Kept so the posted block refers to the fragment, not the lambda.
        val fragment = this
        AppDependencies.instance().logger.debug("Registration closed, authenticated: $isAuthenticated")
        // Posting runs the exit on the main thread after the current work. With no view, nothing
        // happens.
        view?.post {
            // The fragment may have been removed before the posted block runs.
            if (!fragment.isAdded) return@post
            val page = layoutData.onboardingPageLayoutData
            val success = layoutData.featureInfo
            // Onboarding data wins regardless of authentication: the page is marked complete
            // instead of navigating.
            if (page != null) {
                findPageSource()?.setPageId(page.pageId, true)
            } else if (isAuthenticated && success != null) {
                AppDependencies.instance().inject<app.navigation.RouteNavigator>()
                    .openRoute(com.allevan.lorroren.navigation.route.Route.Present(success), fragment)
                BackNavigation.navigateBack(fragment)
            } else {
                BackNavigation.navigateBack(fragment)
            }
        }
    }

    /**
     * INVISIBLE keeps the WebView laid out while loading, unlike GONE on the indicator.
     */
    private fun refreshWebView() {
        if (!this::binding.isInitialized) return
        binding.webView.visibility = if (webViewShown) View.VISIBLE else View.INVISIBLE
        binding.loadingIndicator.visibility = if (webViewShown) View.GONE else View.VISIBLE
    }

    /** Loads the registration page with the attendee's cookies; the registration configuration must be applied. */
    private suspend fun startRegistration() {
        // Creates the view model on first access, on the lifecycle scope's main thread.
        val model = viewModel.value
        // The layout's URL wins over the configured activation URL. With neither, the error is
        // logged, nothing loads and the loading indicator stays.
        val url = layoutData.registrationUrl
            ?: model.configuration.configuration?.activationUrl
            ?: return AppDependencies.instance().logger.error("No Thuzi registration configuration is applied")
        // The attendee's token as the page's cookie (as the survey page gets it), when registered.
        val token = model.localStorage.projectStore.thuziStore.userToken.get()
        // No token gives an empty cookie list, and CookieSyncCoroutine then loads the URL straight
        // away. A token abc gives the single line "thuziToken=abc".
        val request = CookieRequest(url, listOfNotNull(token?.let { "$TOKEN_COOKIE=$it" }))
        withContext(Dispatchers.Main) {
            // Hides the page again until onPageFinished reports the new load.
            webViewShown = false
            refreshWebView()
            CookieSyncCoroutine(this@RegistrationFragment, request).run()
        }
    }

    /**
     * Shared visibility flag: startRegistration clears it, while onPageFinished and
     * ShowWebViewCoroutine set it.
     */
    @Volatile
    private var webViewShown: Boolean = false

    companion object {
        /**
         * The argument key under which the secondary constructor stores the JSON layout data.
         */
        private const val KEY_DATA = "registrationLayoutData"

        /** The name the registration page's script posts its messages to (window.<name>.postMessage); the code names none. */
        const val BRIDGE_NAME = "ThuziRegistration"

        /**
         * Name of the cookie that carries the attendee's token in startRegistration.
         */
        const val TOKEN_COOKIE = "thuziToken"

        /**
         * Encoding and decoding both take Json from the container, so both sides use the same
         * configuration.
         */
        private fun json(): Json = AppDependencies.instance().inject<Json>()
    }

    /**
     * Waits one second, then shows the WebView on the main thread whether or not a page has
     * finished.
     */
    class DelayedLoadCoroutine(private val fragment: RegistrationFragment) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            delay(1000L)
            withContext(Dispatchers.Main) {
                ShowWebViewCoroutine(fragment).run()
            }
        }
    }

    /**
     * Must run on the main thread, because it changes view visibility.
     */
    private class ShowWebViewCoroutine(private val fragment: RegistrationFragment) {
        fun run() {
            fragment.webViewShown = true
            fragment.refreshWebView()
        }
    }

    /**
     * Lets the view lifecycle scope launch startRegistration as a plain suspend function.
     */
    class AwaitRegistrationCoroutine(private val fragment: RegistrationFragment) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.startRegistration()
        }
    }

    /**
     * Supplies the owner's default creation extras, or Empty when the owner has no default
     * factory.
     */
    private class ViewModelStoreOwnerLookup(private val owner: Lazy<*>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val value = owner.value as ViewModelStoreOwner
            return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    // Resolves the factory from the dependency container, without parameters.
    private class ViewModelFactorySupplier : () -> ViewModelProvider.Factory {
        /**
         * Builds a new factory on each call. Any creation extras are ignored.
         */
        override fun invoke(): ViewModelProvider.Factory {
            // The view model is bound under its class (RegistrationAssembly).
            return object : ViewModelProvider.Factory {
                /**
                 * The resolved value is unwrapped and cast to the requested type without a check
                 * here.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    Resolution.unwrap(AppDependencies.instance().resolve(ViewModel::class, modelClass, ArgsHolder())) as T
            }
        }
    }

    /**
     * Returns this fragment as the source for OwnerSupplier.
     */
    private inner class FragmentSupplier : () -> Any {
        override fun invoke(): Any {
            return this@RegistrationFragment
        }
    }

    /**
     * The cast holds because a Fragment is a ViewModelStoreOwner.
     */
    private class OwnerSupplier(private val fragmentSupplier: FragmentSupplier) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return fragmentSupplier() as ViewModelStoreOwner
        }
    }

    /**
     * Reads the store through the lazy owner, so the owner is resolved on first use.
     */
    private class ViewModelStoreSupplier(private val owner: Lazy<*>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }

    /**
     * Gives the same extras as ViewModelStoreOwnerLookup.
     */
    private class ViewModelStoreLookup(private val owner: Lazy<*>) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            val value = owner.value as ViewModelStoreOwner
            return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }

    /**
     * Delegates to ViewModelFactorySupplier, so it yields an equivalent factory.
     */
    private class ViewModelFactoryLookup : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return ViewModelFactorySupplier().invoke()
        }
    }

    /**
     * Returns this fragment, like FragmentSupplier.
     */
    private inner class FragmentProvider : () -> Any {
        override fun invoke(): Any {
            return this@RegistrationFragment
        }
    }

    /**
     * Casts the provided fragment to its ViewModelStoreOwner role.
     */
    private class OwnerProvider(private val fragmentProvider: FragmentProvider) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return fragmentProvider() as ViewModelStoreOwner
        }
    }

    /**
     * Reads the store through the lazy owner, like ViewModelStoreSupplier.
     */
    private class ViewModelStoreProvider(private val owner: Lazy<*>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return (owner.value as ViewModelStoreOwner).viewModelStore
        }
    }
}
