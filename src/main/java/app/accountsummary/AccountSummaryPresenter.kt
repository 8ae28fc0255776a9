package app.accountsummary

import androidx.fragment.app.Fragment
import app.analytics.WidgetAnalyticsParams
import app.item.keys.EventParameter
import app.navigation.RouteNavigator
import com.allevan.lorroren.widgets.initializer.AccountSummaryWidgetParameters

/**
 * The account summary widget's button: the parameters of its widget_collection/widget_tap event and
 * the opening of its route link.
 */
class AccountSummaryPresenter(
    private val widgetCategory: String,
    private val routes: RouteNavigator,
) {

    /** The tap event's parameters: the widget's category, the button's item name and the screen. */
    fun buildSummary(params: AccountSummaryWidgetParameters, screenName: String): Map<EventParameter, String> =
        WidgetAnalyticsParams.create(widgetCategory, params.button.onTap.analytics.itemName, screenName, null)

    /** Opens [routeLink] from the collection shown by [origin]. */
    fun bindSummary(routeLink: String, origin: Fragment) {
        routes.openPath(routeLink, origin)
    }
}
