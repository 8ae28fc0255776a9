/*
 * Handles a tap on a link inside a card collection widget. It first opens the route through the
 * navigator with the captured fragment, then records a "widget_collection/link_tap" analytics
 * event. The event carries the widget type's analytics name, the item name and id from the tapped
 * item's analytics data, and the page name captured at construction. Because navigation runs
 * first, an exception from openPath means no event is tracked.
 */
package cardcollection;

import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters;

import app.navigation.RouteNavigator;

import analytics.AnalyticsTracker;

import app.widgets.WidgetType;

import kotlin.Unit;

import app.analytics.WidgetAnalyticsParams;

import app.analytics.WidgetEventAnalytics;

import app.item.keys.EventName;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class RouteLinkTapHandler
implements Function2 {
    public final RouteNavigator navigator;
    public final androidx.fragment.app.Fragment linkHandler;
    public final AnalyticsTracker tracker;
    public final String pageName;

    public RouteLinkTapHandler(RouteNavigator routeNavigator, androidx.fragment.app.Fragment linkHandler, AnalyticsTracker tracker, String string) {
        this.navigator = routeNavigator;
        this.linkHandler = linkHandler;
        this.tracker = tracker;
        this.pageName = string;
    }

    @Override
    public final Object invoke(Object object, Object p1) {
        String string = (String) object;
        CardCollectionWidgetParameters.Analytics analytics = (CardCollectionWidgetParameters.Analytics) p1;
        // Both arguments are checked before anything else runs, so a null link or null analytics
        // throws without navigating or tracking.
        Intrinsics.checkNotNullParameter(string, "routeLink");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.navigator.openPath(string, this.linkHandler);
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        EventName eventName = new EventName("widget_collection/link_tap");
        String widgetName = WidgetType.analyticsName;
        String itemName = analytics.itemName;
        String itemId = analytics.itemId;
        LinkedHashMap params = WidgetAnalyticsParams.create(widgetName, itemName, this.pageName, itemId);
        this.tracker.track(new WidgetEventAnalytics(eventName, params));
        return Unit.INSTANCE;
    }
}
