/*
 * Handles a tap on an image widget. It records a widget tap event under the "image_widget" name,
 * with the item name from params and the widget id but no item id. It then navigates to the stored
 * route with the stored extras.
 */
package unnamed;

import app.analytics.WidgetAnalyticsParams;
import app.analytics.WidgetEventAnalytics;

import com.allevan.lorroren.navigation.route.Route;
import com.allevan.lorroren.widgets.initializer.ImageWidgetParameters;

import analytics.events.WidgetEventsKt;

import ir.e0_2;

import app.item.keys.EventName;

import app.navigation.RouteNavigator;

import t4.j_2;

import tracking.AnalyticsTracker;

public final class ImageTapAction implements wr.a_2 {

    public final AnalyticsTracker analytics;
    public final ImageWidgetParameters params;
    public final String widgetId;
    public final RouteNavigator navigator;
    public final Route route;
    public final j_2 extras;

    public ImageTapAction(
            AnalyticsTracker analytics,
            ImageWidgetParameters params,
            String widgetId,
            RouteNavigator navigator,
            Route route,
            j_2 extras
    ) {
        this.analytics = analytics;
        this.params = params;
        this.widgetId = widgetId;
        this.navigator = navigator;
        this.route = route;
        this.extras = extras;
    }

    @Override public final Object a() {
        // The tap event name comes from WidgetEventsKt.widgetTapEvent, not a literal string, so it
        // is shared with FullWidthImageClickAction.
        final WidgetEventAnalytics event = new WidgetEventAnalytics(
                WidgetEventsKt.widgetTapEvent(EventName.Companion),
                WidgetAnalyticsParams.create(
                        "image_widget",
                        params.analytics.itemName,
                        widgetId,
                        null
                )
        );
        // Tracking happens before navigation, so the event is recorded even if navigate throws.
        this.analytics.track(event);
        this.navigator.navigate(route, extras);
        return e0_2.a;
    }

}
