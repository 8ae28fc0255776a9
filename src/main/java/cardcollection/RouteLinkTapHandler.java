package cardcollection;

import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters;

import app.navigation.RouteNavigator;

import app.tracking.AnalyticsTracker;

import app.widgets.WidgetType;

import ir.Unit;

import app.analytics.WidgetAnalyticsParams;

import app.analytics.WidgetEventAnalytics;

import app.item.keys.EventName;

import wr.Function2;

import xr.Intrinsics;

import java.util.LinkedHashMap;

/**
 * Handles a tap on a card's route link. It opens the route, then records a
 * widget_collection/link_tap event with the widget, item and page names.
 */
public final class RouteLinkTapHandler
implements Function2 {
    public final RouteNavigator navigator;
    public final t4.j_2 linkHandler;
    public final AnalyticsTracker tracker;
    public final String pageName;

    public RouteLinkTapHandler(RouteNavigator routeNavigator, t4.j_2 linkHandler, AnalyticsTracker tracker, String string) {
        this.navigator = routeNavigator;
        this.linkHandler = linkHandler;
        this.tracker = tracker;
        this.pageName = string;
    }

    @Override
    public final Object invoke(Object object, Object p1) {
        String string = (String) object;
        CardCollectionWidgetParameters.Analytics analytics = (CardCollectionWidgetParameters.Analytics) p1;
        Intrinsics.checkNotNullParameter(string, "routeLink");
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        // Navigation runs before the event is built, so the route is already opened even if
        // tracking throws.
        this.navigator.openPath(string, this.linkHandler);
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        EventName eventName = new EventName("widget_collection/link_tap");
        String widgetName = WidgetType.analyticsName;
        String itemName = analytics.itemName;
        String itemId = analytics.itemId;
        // pageName is fixed at construction. itemName and itemId come from the tapped card's
        // analytics, which must be non-null.
        LinkedHashMap params = WidgetAnalyticsParams.create(widgetName, itemName, this.pageName, itemId);
        this.tracker.track(new WidgetEventAnalytics(eventName, params));
        return Unit.INSTANCE;
    }
}
