package app.carousel;

import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import app.analytics.WidgetAnalyticsParams;
import app.analytics.WidgetEventAnalytics;

import app.item.keys.EventName;

import app.navigation.RouteNavigator;

import app.ui.widgets.WidgetCollection;

import base.Unit;

import functions.Consumer;

import internal.Intrinsics;

import layout.LayoutInstance;

import tracking.AnalyticsTracker;

/**
 * Opens the tapped route in the given layout, then records a link-tap event for this widget.
 */
public final class TapLinkHandler implements Consumer {
    public final RouteNavigator contentHandler;
    public final AnalyticsTracker navigator;
    public final LayoutInstance scope;
    public final String widgetId;

    public TapLinkHandler(RouteNavigator routeNavigator, LayoutInstance layoutInstance, AnalyticsTracker analyticsTracker, String str) {
        this.contentHandler = routeNavigator;
        this.scope = layoutInstance;
        this.navigator = analyticsTracker;
        this.widgetId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        FullWidthImageCarouselWidgetParameters.OnTap onTap = (FullWidthImageCarouselWidgetParameters.OnTap) obj;
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        // Navigation runs before tracking, so a failure while tracking cannot stop the route from
        // opening.
        this.contentHandler.openPath(onTap.routeLink, this.scope);
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        EventName eventName = new EventName("widget_collection/link_tap");
        WidgetCollection.Companion.getClass();
        // The event carries the collection type, the tap's analytics name and this widget's id,
        // with null as the last parameter.
        this.navigator.track(new WidgetEventAnalytics(eventName, WidgetAnalyticsParams.create(WidgetCollection.TYPE, onTap.analytics.name, this.widgetId, null)));
        return Unit.INSTANCE;
    }
}
