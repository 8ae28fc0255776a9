package com.allevan.lorroren.navigation.route

import alert.AlertCallback
import analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import app.commands.CommandHandler
import app.content3.UrlParamResolver
import app.feature.FeatureResolver
import app.feature.FeatureResolverException
import app.navigation.RouteNavigator
import app.navigation.showAlertCoroutine
import app.navigation.showInputAlertCoroutine
import app.routing.RouteProvider
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import dependencies.AppDependencies
import input.TextInputCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kq.LazyInstance
import localization.Localization
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * The app's RouteNavigator (bound by NavigationAssembly): pushes and presents the layouts of
 * features, runs commands, opens external URLs, resolves the content's named route links and shows
 * alerts over the current root layout ([lastLayout]).
 */
class ConcreteRouteController(
    private val featureResolver: FeatureResolver,
    private val routeProvider: RouteProvider,
    private val commandHandler: CommandHandler,
    private val context: Context,
    val lastLayout: StateFlow<LayoutInstance?>,
    val translations: Localization,
    private val urlParamResolver: LazyInstance<UrlParamResolver>,
    private val scope: CoroutineScope,
    // No navigation event is told by the code; the tracker is taken for the binding's shape.
    private val analytics: AnalyticsTracker,
) : RouteNavigator {

    override fun navigateToWithParams(path: String, layout: LayoutInstance, urlParams: Map<String, String>) {
        val route = resolveRoute(path, urlParams)
        if (route == null) {
            AppDependencies.instance().logger.warn("No route for the link $path")
            showUnavailableFeature()
            return
        }
        openRoute(route, layout)
    }

    /**
     * The route [link] names in the content, with each `{name}` of [urlParams] filled in; a link that
     * names no route but is a URL opens externally. Null when nothing matches. A value given as a JSON
     * string (quoted, as the performers list gives its `performerId`) stands in for the whole quoted
     * `"{name}"`, and for its text where the placeholder is part of a longer string.
     */
    fun resolveRoute(link: String, urlParams: Map<String, String> = emptyMap()): Route? {
        val route = routeProvider.route(link)
            ?: return if (Uri.parse(link).scheme != null) Route.External(link) else null
        if (urlParams.isEmpty()) return route
        val json = AppDependencies.instance().resolve(Json::class, Unit, parameters.ArgsHolder()).second ?: Json
        val filled = urlParams.entries.fold(json.encodeToString(Route.serializer(), route)) { text, (name, value) ->
            if (value.length >= 2 && value.startsWith('"') && value.endsWith('"')) {
                text.replace("\"{$name}\"", value).replace("{$name}", value.substring(1, value.length - 1))
            } else {
                text.replace("{$name}", value)
            }
        }
        return json.decodeFromString(Route.serializer(), filled)
    }

    override fun openRoute(route: Route, layout: LayoutInstance) = navigate(route, layout, animated = true)

    override fun openRouteUnanimated(route: Route, layout: LayoutInstance) = navigate(route, layout, animated = false)

    override fun openFeature(layout: LayoutInstance, feature: FeatureInfo) = openRoute(Route.Push(feature), layout)

    override fun openFeatureFromItem(item: LayoutInstance, feature: FeatureInfo) = openRoute(Route.Push(feature), item)

    override fun openFeatureForResult(layout: LayoutInstance, feature: FeatureInfo, requestCode: Int) {
        val fragment = layoutFor(feature) ?: return
        // The result comes back to the opening layout's onActivityResult with this request code.
        @Suppress("DEPRECATION")
        fragment.setTargetFragment(layout, requestCode)
        push(fragment, layout, addToBackStack = true, animated = true)
    }

    override fun openPath(path: String, layout: LayoutInstance) = navigateToWithParams(path, layout)

    private fun navigate(route: Route, layout: LayoutInstance, animated: Boolean) {
        when (route) {
            is Route.Push -> layoutFor(route.feature)?.let { push(it, layout, route.addToBackStack, animated) }
            is Route.Present -> layoutFor(route.feature)?.let { present(it, layout, animated) }
            is Route.Execute -> try {
                commandHandler.execute(route.command, layout)
            } catch (e: IllegalArgumentException) {
                // The content names a command the app lacks.
                AppDependencies.instance().logger.error("Command ${route.command.key} could not be run", e)
                showUnavailableFeature()
            }
            is Route.External -> openExternal(route.url)
        }
    }

    /** The layout of [feature], or null (after an alert) when the content names a feature the app lacks. */
    private fun layoutFor(feature: FeatureInfo): LayoutInstance? =
        try {
            featureResolver.createLayout(feature)
        } catch (e: FeatureResolverException) {
            unavailable(feature, e)
        } catch (e: Exception) {
            unavailable(feature, e)
        }

    private fun unavailable(feature: FeatureInfo, cause: Throwable): LayoutInstance? {
        AppDependencies.instance().logger.error("Feature ${feature.key} could not be shown", cause)
        showUnavailableFeature()
        return null
    }

    /** Replaces [origin] in its own container by [fragment]; back returns to [origin] when [addToBackStack]. */
    private fun push(fragment: LayoutInstance, origin: LayoutInstance, addToBackStack: Boolean, animated: Boolean) {
        if (origin.id == 0) {
            // The origin is in no container (a dialog), so the layout is shown over the screen instead.
            present(fragment, origin, animated)
            return
        }
        origin.parentFragmentManager.beginTransaction().apply {
            if (animated) setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            replace(origin.id, fragment)
            if (addToBackStack) addToBackStack(null)
            setReorderingAllowed(true)
        }.commit()
    }

    /**
     * Shows [fragment] over the whole activity; back closes it. A screen (every BaseFragment is a DialogFragment) is
     * shown in a window of the app's theme, which fills the screen; a bottom sheet keeps its own dialog style.
     */
    private fun present(fragment: LayoutInstance, origin: LayoutInstance, animated: Boolean) {
        val manager = origin.requireActivity().supportFragmentManager
        if (fragment is DialogFragment) {
            if (fragment !is com.google.android.material.bottomsheet.BottomSheetDialogFragment) {
                fragment.setStyle(DialogFragment.STYLE_NORMAL, com.allevan.pax.R.style.AppTheme)
            }
            fragment.show(manager, null)
            return
        }
        manager.beginTransaction().apply {
            if (animated) setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            add(android.R.id.content, fragment)
            addToBackStack(null)
            setReorderingAllowed(true)
        }.commit()
    }

    /** Opens [url], its `{param}` patterns filled from local storage, in the app that handles it. */
    private fun openExternal(url: String) {
        val target = try {
            urlParamResolver.get().substitute(url)
        } catch (e: IllegalArgumentException) {
            AppDependencies.instance().logger.error("The URL $url could not be completed", e)
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppDependencies.instance().logger.warn("No app opens $target", e)
            showUnavailableFeature()
        }
    }

    private fun showUnavailableFeature() {
        showAlert(
            title = translations.localize("lorroRen.unavailable_feature.title"),
            message = translations.localize("lorroRen.unavailable_feature.message"),
        )
    }

    override fun showAlert(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        onPositive: (() -> Unit)?,
        onNegative: AlertCallback?,
        cancelable: Boolean,
    ) {
        scope.launch {
            showAlertCoroutine(
                this@ConcreteRouteController,
                negativeText,
                title,
                message,
                positiveText,
                cancelable,
                onPositive ?: {},
                onNegative ?: {},
            )
        }
    }

    override fun showInputAlert(
        hint: String?,
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        onSubmit: TextInputCallback,
    ) {
        scope.launch {
            showInputAlertCoroutine(this@ConcreteRouteController, negativeText, hint, title, message, positiveText, onSubmit)
        }
    }
}
