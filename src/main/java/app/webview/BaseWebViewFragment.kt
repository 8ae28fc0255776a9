/*
 * Shows the URL held by the fragment's data in a WebView. It routes chosen URLs out to other apps
 * and handles popup windows, camera and location prompts, and completed PDF downloads. onCreate
 * reads a saved state bundle; onViewCreated configures the WebView, attaches the two clients, and
 * then either restores that state or loads the initial URL. onStop snapshots the WebView into
 * savedWebViewState, which onSaveInstanceState writes out under the same key. onResume registers
 * the download receiver and onPause unregisters it, so completions are seen only while resumed;
 * the receiver reads closeAfterDownload and then resets it.
 */
package app.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.clicks.TopBarBinder
import app.clicks.ViewBinder
import flags.FeatureFlags
import dependencies.inject
import dependencies.AppDependencies
import app.fragment.DataFragment
import app.link.UrlHolder
import localization.Localization
import app.navigation.RouteNavigator
import app.permissions.getDeniedPermissions
import app.text.get
import app.ui.bindings.WebviewFragmentBinding
import app.content2.viewBinding
import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.OwnedSystemColors
import com.allevan.lorroren.color.TopBarColorScope
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.textstyle.subsystem.RootTextStyles
import com.allevan.lorroren.textstyle.subsystem.TopBarSubsystem
import com.allevan.lorroren.webview.WebViewFeature
import com.allevan.lorroren.webview.WebViewLayoutData
import com.allevan.lorroren.webview.data.WebViewData
import com.allevan.lorroren.webview.data.WebViewNewWindowMode
import com.allevan.pax.R
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import permissions2.PermissionManager
import permissions2.RationalePanelConfig

/**
 * Generic over a UrlHolder so data.url is always available; subclasses change behaviour through
 * the two open hooks, createWebViewClient and shouldLoadInitialUrl.
 */
abstract class BaseWebViewFragment<T : UrlHolder<T>> protected constructor(data: T?) : DataFragment<T>(data) {

    val binding: WebviewFragmentBinding by viewBinding(WebviewFragmentBinding::inflate)
    final override val binding2 get() = binding
    /**
     * Filled from the instance bundle in onCreate and replaced by a fresh WebView snapshot in each
     * onStop; onViewCreated tries to restore from it whenever it is non-null.
     */
    protected var savedWebViewState: Bundle? = null
    private val navigator by inject<RouteNavigator>()
    private val settings by inject<FeatureFlags>()
    private val permissionsManager by inject<PermissionManager>()
    private val strings by inject<Localization>()
    /**
     * When true, the receiver presses back after opening a downloaded PDF. Every handled
     * completion broadcast resets it to false, whether or not a file was opened.
     */
    var closeAfterDownload = false

    private inner class UrlOverrideWebViewClient : WebViewClient() {
        /**
         * Returning true cancels the WebView's own load, and shouldHandleUrl returns true exactly
         * when it has already sent the URL to another app, so such URLs never also load in place.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldHandleUrl(request.url.toString())
        }
    }

    /**
     * A subclass may return its own client or null; onViewCreated assigns only a non-null result,
     * so null leaves the WebView's current client untouched.
     */
    open fun createWebViewClient(): WebViewClient? {
        return UrlOverrideWebViewClient()
    }

    private inner class CustomWebChromeClient : WebChromeClient() {
        /**
         * When the platform has no default poster, a transparent 50x50 ARGB_8888 bitmap is used in
         * its place.
         */
        override fun getDefaultVideoPoster(): Bitmap? {
            return if (super.getDefaultVideoPoster() == null) {
                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            } else {
                super.getDefaultVideoPoster()
            }
        }

        /**
         * Called for window.open and target=_blank because multiple windows are enabled in
         * onViewCreated. The target URL comes from the hit test of the last touched element, not
         * from the message. With Push or Present mode and an https URL, the link opens as a new
         * WebView route in that same mode; otherwise an ACTION_VIEW intent is tried. If that
         * throws, a spare WebView is handed back through the transport. Returning true in every
         * branch tells the WebView that the host handles the window.
         */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
            val data = data as? WebViewLayoutData
            // With no hit-test extra this is empty, which fails the https check and sends control
            // to the intent branch.
            val hitTestResultUrl = view.hitTestResult.extra ?: ""
            // Example: Push mode with an https link builds a Route.Push; the same mode with an
            // http link, or a null data, falls to the else branch.
            if ((data?.newWindowMode == WebViewNewWindowMode.Push || data?.newWindowMode == WebViewNewWindowMode.Present) && hitTestResultUrl.startsWith("https")) {
                data.let {
                    val webViewData = WebViewData(
                        url = hitTestResultUrl,
                        newWindowMode = it.newWindowMode,
                        analytics = ScreenNameAnalytics("$hitTestResultUrl from ${it.analytics.screenName}")
                    )
                    // Opened without animation, with this fragment passed as the route's origin.
                    navigator.openRouteUnanimated(
                        if (it.newWindowMode == WebViewNewWindowMode.Push) {
                            Route.Push(
                                FeatureInfo(
                                    key = WebViewFeature.FeatureKey,
                                    params = webViewData.encodeToJsonElement(),
                                )
                            )
                        } else {
                            Route.Present(
                                FeatureInfo(
                                    key = WebViewFeature.FeatureKey,
                                    params = webViewData.encodeToJsonElement(),
                                )
                            )
                        },
                        this@BaseWebViewFragment
                    )
                }
            } else {
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, view.hitTestResult.extra?.toUri()))
                } catch (_: Throwable) {
                    val context = view.context
                    val externalWebView = WebView(context).apply {
                        webViewClient = ExternalLinkWebViewClient(view)
                    }
                    (message?.obj as? WebView.WebViewTransport)?.webView = externalWebView
                    // Sending the message returns the transport to the WebView, which then runs
                    // the popup's request inside externalWebView instead of this fragment's view.
                    message?.sendToTarget()
                }
            }
            return true
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress can arrive after the fragment is detached or its view destroyed, so binding
            // is only touched while both are present.
            if (isAdded && this@BaseWebViewFragment.view != null) {
                binding.progressIndicator.setProgressCompat(newProgress, true)
                // 100 hides the indicator and any lower value shows it again, so every new
                // navigation brings it back.
                if (newProgress == 100) {
                    binding.progressIndicator.hide()
                } else {
                    binding.progressIndicator.show()
                }
            }
        }

        override fun onPermissionRequest(request: PermissionRequest) {
            // Prompts only when camera access is currently denied and video capture is among the
            // requested resources. Requests without video capture get no grant or deny call here.
            if (context?.let { getDeniedPermissions(it) }?.contains(Manifest.permission.CAMERA) == true && request.resources.any {
                    it == PermissionRequest.RESOURCE_VIDEO_CAPTURE
                }) {
                lifecycleScope.launch {
                    permissionsManager.requestWithRationale(
                        requireActivity(),
                        RationalePanelConfig(
                            title = strings.get("webview.permission.camera.title"),
                            message = strings.get("webview.permission.camera.message"),
                            positiveButtonString = getString(android.R.string.ok),
                        ),
                        null,
                        Manifest.permission.CAMERA,
                    ).collectLatest { granted ->
                        if (granted) {
                            // Grants only video capture, even if more resources were asked for. A
                            // refusal denies the request.
                            request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                        } else {
                            request.deny()
                        }
                    }
                }
            } else if (request.resources.any { it == PermissionRequest.RESOURCE_VIDEO_CAPTURE }) {
                request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
            }
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback,
        ) {
            // Only coarse location is checked. The final false passed to the callback means the
            // decision is not retained, so later requests from the origin prompt again.
            if (getDeniedPermissions(requireContext()).contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                lifecycleScope.launch {
                    permissionsManager.requestWithRationale(
                        requireActivity(),
                        RationalePanelConfig(
                            title = strings.get("webview.permission.location.title"),
                            message = strings.get("webview.permission.location.message"),
                            positiveButtonString = getString(android.R.string.ok),
                        ),
                        null,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).collectLatest { granted ->
                        callback.invoke(origin, granted, false)
                    }
                }
            } else {
                // Location is already allowed, so the origin is granted without showing the
                // rationale panel.
                callback.invoke(origin, true, false)
            }
        }
    }

    /**
     * Returning false skips the load in onViewCreated; the subclass then calls loadContent when it
     * is ready.
     */
    open fun shouldLoadInitialUrl(): Boolean = true

    /** Loads data.url, for subclasses that skip the initial load (shouldLoadInitialUrl false) to load later. */
    protected fun loadContent() {
        binding.webview.loadUrl(data.url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(OwnedSystemColors.Background.backgroundColor())
        binding.webview.apply {
            setBackgroundColor(OwnedSystemColors.Background.backgroundColor())
            createWebViewClient()?.let { webViewClient = it }
            webChromeClient = CustomWebChromeClient()
            settings.apply {
                // Removes share and web search from the text-selection menu, while other selection
                // actions stay.
                disabledActionModeMenuItems = WebSettings.MENU_ITEM_SHARE or WebSettings.MENU_ITEM_WEB_SEARCH
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = true
                useWideViewPort = true
                loadWithOverviewMode = true
                // Needed for onCreateWindow to be called at all; without it, popups load in this
                // same WebView.
                setSupportMultipleWindows(true)
            }
            setOnKeyListener(WebViewBackKeyListener(this))
            setDownloadListener(WebViewDownloadListener(this@BaseWebViewFragment))
        }
        savedWebViewState?.let {
            // restoreState returns null on failure, so only a successful restore skips the initial
            // load; a failed restore falls through and loads data.url again.
            if (binding.webview.restoreState(it) != null) {
                return
            }
        }
        if (shouldLoadInitialUrl()) {
            // If the initial URL itself is routed out, the fragment closes instead of showing an
            // empty page, once the transaction that shows it has run.
            if (shouldHandleUrl(data.url)) {
                view.post { activity?.onBackPressed() }
            } else {
                binding.webview.loadUrl(data.url)
            }
        }
    }

    protected fun shouldHandleUrl(url: String): Boolean {
        val startsWithWebViewScheme: (String) -> Boolean = {
            url.startsWith(it)
        }
        context?.let {
            when {
                startsWithWebViewScheme(it.resources.getString(R.string.deeplink_scheme)) -> {
                    openUrlExternally(it, url)
                    return true
                }
                url.startsWith("file:///") -> return false

                url.startsWith("https://") -> {
                    when {
                        url.endsWith(".pdf") -> {
                            openUrlExternally(it, url)
                            return true
                        }
                        else -> return false
                    }
                }
                else -> {
                    openUrlExternally(it, url)
                    return true
                }
            }
        } ?: return false
    }

    final override fun getTopBarHelper(): ViewBinder =
        TopBarBinder(
            this,
            binding.simpleToolbar,
            TopBarColorScope(OwnedSystemColors.TopBar),
            TopBarSubsystem(RootTextStyles.TopBar),
        )

    override fun getColors(): BackgroundColorScope = OwnedSystemColors.Background

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolves the injected flags as soon as the fragment is created.
        settings
        // Reads the bundle that onSaveInstanceState stored under this same key; it stays null on
        // first creation.
        savedWebViewState = savedInstanceState?.getBundle("savedWebviewStateKey")
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
        // pauseTimers pauses JavaScript and layout timers for every WebView in the process, not
        // only this one; resumeTimers in onResume undoes it.
        binding.webview.pauseTimers()

        // Paired with the registration in onResume, so a download finishing while paused is not
        // handled here.
        activity?.unregisterReceiver(downloadReceiver)
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
        binding.webview.resumeTimers()

        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Not exported to other apps; system broadcasts such as download completion are still
        // delivered.
        activity?.registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears session cookies in the process-wide CookieManager, not only those this page set;
        // the null callback means no notice when the clearing is done.
        CookieManager.getInstance().removeSessionCookies(null)
        binding.webview.destroy()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes whatever savedWebViewState holds at this point: the latest onStop snapshot, or
        // else the bundle read in onCreate.
        outState.putBundle("savedWebviewStateKey", savedWebViewState)
    }

    final override fun onStop() {
        super.onStop()
        // A new snapshot is taken on every stop, so a recreated view restores the most recent
        // history instead of the one saved at creation.
        val savedWebViewState = Bundle()
        binding.webview.saveState(savedWebViewState)
        (savedWebViewState as Bundle).let { this.savedWebViewState = it }
    }

    companion object UrlLauncher {
        /**
         * Sits in the companion so callers need no fragment instance. A missing handler app is
         * only logged; other exceptions propagate to the caller.
         */
        fun openUrlExternally(context: Context, data: String) {
            val intent = Intent(Intent.ACTION_VIEW, data.toUri())
            try {
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                AppDependencies.instance().logger.error("Couldn't find activity for $data")
            }
        }
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
                // A missing extra yields 0, and that value is used unchanged as the query filter.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                val query = DownloadManager.Query()
                query.setFilterById(id)
                val cursor = manager.query(query)

                // An empty cursor opens nothing, but the flag below is still reset.
                if (cursor.moveToFirst()) {
                    try {
                        val statusInt = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                        val status = cursor.getInt(statusInt)

                        val typeInt = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE)
                        val mimeType = cursor.getString(typeInt)

                        // Only successful downloads whose media type contains "pdf" are opened. A
                        // null media type throws here and is logged by the catch below.
                        if (status == DownloadManager.STATUS_SUCCESSFUL && mimeType.contains("pdf")) {
                            val localUriInt = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)
                            val localUri = cursor.getString(localUriInt)

                            openDownloadedFile(context, Uri.parse(localUri), mimeType)

                            // openDownloadedFile catches a missing viewer internally, so the back
                            // press happens even when no app could open the file.
                            if (closeAfterDownload) {
                                activity?.onBackPressed()
                            }
                        }
                    } catch (e: Exception) {
                        AppDependencies.instance().logger.error("Could not open downloaded file", e)
                    }
                }
                // Closed on every path within this branch, including after a caught exception.
                cursor.close()
                closeAfterDownload = false
            }
        }
    }

    private fun openDownloadedFile(context: Context, uri: Uri, mimeType: String) {
        // file URIs become content URIs through the FileProvider at packageName + ".provider",
        // because file URIs cannot be passed to other apps on newer platforms. Other schemes pass
        // through unchanged. getUriForFile throws for files outside the provider's configured
        // paths; that exception reaches the receiver's catch.
        val openUri = if (uri.scheme == "file" && uri.path != null) {
            val file = File(uri.path!!)
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.provider",
                file
            )
        } else {
            uri
        }
        val intent = Intent(Intent.ACTION_VIEW, openUri).apply {
            setDataAndType(openUri, mimeType)
            // Grants the receiving app temporary read access to the content URI; without it the
            // viewer could not open the file.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            AppDependencies.instance().logger.error("Could not find activity to open file")
        }
    }
}
