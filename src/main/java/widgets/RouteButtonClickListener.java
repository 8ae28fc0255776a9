/*
 * Handles a tap on a button widget. It first records a widget tap analytics event, built from the
 * screen's analytics params for these button parameters and this label. It then opens the button's
 * onTap route without animation from the origin layout. The screen, parameters, label and origin
 * are fixed at construction and reused on every tap.
 */
package widgets;

import android.view.View;

import com.allevan.lorroren.navigation.route.Route;
import com.allevan.lorroren.widgets.initializer.ButtonWidgetParameters;

import analytics.events.WidgetEventsKt;
import app.analytics.WidgetEventAnalytics;
import app.item.keys.EventName;
import recipe.TrackingSession;
import di.global.AppDependencies;
import layout.LayoutInstance;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RouteButtonClickListener implements Function1 {
    public final Screen screen;
    public final ButtonWidgetParameters parameters;
    public final String label;
    public final LayoutInstance origin;

    public RouteButtonClickListener(Screen screen, ButtonWidgetParameters parameters, String label, LayoutInstance origin) {
        this.screen = screen;
        this.parameters = parameters;
        this.label = label;
        this.origin = origin;
    }

    @Override
    public final Object invoke(Object it) {
        View it2 = (View) it;
        Intrinsics.checkNotNullParameter(it2, "it");
        // Tracking runs before navigation, so an exception thrown while building or tracking the
        // event stops the route from opening.
        TrackingSession.track(AppDependencies.getInstance(), new WidgetEventAnalytics(WidgetEventsKt.widgetTapEvent(EventName.Companion), this.screen.buildAnalyticsParams(this.parameters, this.label)));
        Screen screen = this.screen;
        Route route = this.parameters.onTap;
        LayoutInstance origin = this.origin;
        // A null onTap route or origin throws a NullPointerException here, after the tap has
        // already been tracked.
        Intrinsics.checkNotNullParameter(route, "route");
        Intrinsics.checkNotNullParameter(origin, "origin");
        screen.getRouteController().openRouteUnanimated(route, origin);
        return Unit.INSTANCE;
    }
}
