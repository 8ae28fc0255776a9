/*
 * Handles a tap on a carousel item's link. It first opens the route link through RouteNavigator,
 * within the stored Fragment. It then tracks a "widget_collection/link_tap" event tagged with the
 * widget type, the item name from the tap's analytics and the widget id.
 */
package app.carousel;

import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import app.analytics.WidgetAnalyticsParams;
import app.analytics.WidgetEventAnalytics;

import app.item.keys.EventName;

import app.navigation.RouteNavigator;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

public final class TapLinkHandler implements Function1 {
    public final RouteNavigator contentHandler;
    /**
     * Despite its name, this field holds the analytics tracker, not a navigator.
     */
    public final AnalyticsTracker navigator;
    public final Fragment scope;
    public final String widgetId;

    public TapLinkHandler(RouteNavigator routeNavigator, Fragment layoutInstance, AnalyticsTracker analyticsTracker, String str) {
        this.contentHandler = routeNavigator;
        this.scope = layoutInstance;
        this.navigator = analyticsTracker;
        this.widgetId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        FullWidthImageCarouselWidgetParameters.OnTap onTap = (FullWidthImageCarouselWidgetParameters.OnTap) obj;
        Intrinsics.checkNotNullParameter(onTap, "onTap");
        // Navigation runs before tracking, so if openPath throws, no tap event is recorded.
        this.contentHandler.openPath(onTap.getRouteLink(), this.scope);
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        EventName eventName = new EventName("widget_collection/link_tap");
        CarouselWidget.Companion.getClass();
        // The last WidgetAnalyticsParams argument is passed as null.
        this.navigator.track(new WidgetEventAnalytics(eventName, WidgetAnalyticsParams.create(CarouselWidget.TYPE, onTap.getAnalytics().getItemName(), this.widgetId, null)));
        return Unit.INSTANCE;
    }
}
