/*
 * Handles a tap on a full-width image widget. It records a widget tap analytics event under the
 * "image_widget" name, using the item name from the params and the widget id. It then navigates to
 * the stored route with the stored extras.
 */
package app.dorlalor.widgets;

import app.analytics.WidgetAnalyticsParams;
import app.analytics.WidgetEventAnalytics;

import com.allevan.lorroren.navigation.route.Route;
import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters;

import analytics.events.WidgetEventsKt;

import ir.e0_2;

import app.item.keys.EventName;

import app.navigation.RouteNavigator;

import t4.j_2;

import tracking.AnalyticsTracker;

public final class FullWidthImageClickAction implements wr.a_2 {

    public final AnalyticsTracker analytics;
    public final FullWidthImageWidgetParameters params;
    public final String widgetId;
    public final RouteNavigator navigator;
    public final Route route;
    public final j_2 extras;

    public FullWidthImageClickAction(
            AnalyticsTracker analytics,
            FullWidthImageWidgetParameters params,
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
        // The fourth argument is null, so this event carries no item id, unlike the card ad
        // events, which pass itemId.
        WidgetEventAnalytics event = new WidgetEventAnalytics(
                WidgetEventsKt.widgetTapEvent(EventName.Companion),
                WidgetAnalyticsParams.create(
                        "image_widget", params.analytics.itemName, widgetId, null));
        // The event is tracked before navigate is called, so the event is recorded even if
        // navigation throws.
        this.analytics.track(event);
        this.navigator.navigate(route, extras);
        return e0_2.a;
    }

}
