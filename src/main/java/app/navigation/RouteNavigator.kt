/*
 * Declares, without implementing them, the ways a layout (a Fragment) can ask for navigation. It
 * covers navigation by path with URL parameters, by Route with or without animation, and by
 * FeatureInfo, including a result-returning variant keyed by a request code. It also declares two
 * modal alerts, which take only text and callbacks rather than a layout.
 */
package app.navigation

import alert.AlertCallback
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.navigation.route.Route
import input.TextInputCallback
import androidx.fragment.app.Fragment as LayoutInstance

/**
 * Navigation entry points and alerts shown on behalf of a layout.
 */
public interface RouteNavigator {

    /**
     * urlParams defaults to an empty map.
     */
    public fun navigateToWithParams(path: String, layout: LayoutInstance, urlParams: Map<String, String> = emptyMap())
    public fun openRoute(route: Route, layout: LayoutInstance)
    public fun openRouteUnanimated(route: Route, layout: LayoutInstance)
    public fun openFeature(layout: LayoutInstance, feature: FeatureInfo)
    public fun openFeatureFromItem(item: LayoutInstance, feature: FeatureInfo)
    public fun openFeatureForResult(layout: LayoutInstance, feature: FeatureInfo, requestCode: Int)
    public fun openPath(path: String, layout: LayoutInstance)
    /**
     * Only message has no default and must be passed, though it may be null. The other texts and
     * both callbacks default to null, and cancelable defaults to true.
     */
    public fun showAlert(title: String? = null, message: String?, positiveText: String? = null, negativeText: String? = null, onPositive: (() -> Unit)? = null, onNegative: AlertCallback? = null, cancelable: Boolean = true)
    public fun showInputAlert(hint: String?, title: String?, message: String?, positiveText: String?, negativeText: String?, onSubmit: TextInputCallback)
}
