/*
 * Restart lambda for CarouselItem. It replays the call with every captured argument, including the
 * modifier stored in the field widget, and ORs bit 1 into the saved flags. The incoming int is
 * only unboxed. As in CarouselItemContent, the field names differ from their types: analytics is
 * the tracker and navigator is the RouteNavigator.
 */
package app.carousel;

import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import analytics2.RecomposeScopeImplKt;

import app.compose.Composer;

import app.navigation.RouteNavigator;

import base.Unit;

import functions.Function2;

import layout.LayoutInstance;

import modifiers.Modifier;

import tracking.AnalyticsTracker;

public final class CarouselWidgetContent implements Function2 {
    public final AnalyticsTracker analytics;
    public final int changedFlags;
    public final RouteNavigator navigator;
    public final FullWidthImageCarouselWidgetParameters parameters;
    public final LayoutInstance scope;
    public final Modifier widget;
    public final String widgetId;

    public CarouselWidgetContent(AnalyticsTracker analyticsTracker, RouteNavigator routeNavigator, String str, FullWidthImageCarouselWidgetParameters fullWidthImageCarouselWidgetParameters, LayoutInstance layoutInstance, Modifier modifier, int i) {
        this.analytics = analyticsTracker;
        this.navigator = routeNavigator;
        this.widgetId = str;
        this.parameters = fullWidthImageCarouselWidgetParameters;
        this.scope = layoutInstance;
        this.widget = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CarouselKt.CarouselItem(this.analytics, this.navigator, this.widgetId, this.parameters, this.scope, this.widget, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
