/*
 * Two-argument composable callback that holds every argument of CardCollectionWidget and replays
 * the call when it is invoked with a composer. The Integer second argument is unboxed and
 * discarded. The stored flags get bit 1 set before x0_2.d receives them, so a stored 6 is passed
 * on as 7.
 */
package cardcollection;

import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters;

import analytics2.x0_2;

import ir.Unit;

import app.navigation.RouteNavigator;

import app.tracking.AnalyticsTracker;

import app.compose.n_2;

import wr.Function2;

public final class CardCollectionPreviewWrapper
implements Function2 {
    public final RouteNavigator navigator;
    public final AnalyticsTracker tracker;
    public final String screenName;
    public final CardCollectionWidgetParameters parameters;
    public final t4.j_2 eventHandler;
    public final c1.g_2 modifier;
    /**
     * Flags captured from the original call; they are read only in invoke, where bit 1 is ORed in.
     */
    public final int $$changed;

    public CardCollectionPreviewWrapper(RouteNavigator routeNavigator, AnalyticsTracker tracker, String string, CardCollectionWidgetParameters cardCollectionWidgetParameters, t4.j_2 eventHandler, c1.g_2 modifier, int n) {
        this.navigator = routeNavigator;
        this.tracker = tracker;
        this.screenName = string;
        this.parameters = cardCollectionWidgetParameters;
        this.eventHandler = eventHandler;
        this.modifier = modifier;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 composer = (n_2) p0;
        ((Integer) p1).intValue();
        CardCollectionComposablesKt.CardCollectionWidget(this.navigator, this.tracker, this.screenName, this.parameters, this.eventHandler, this.modifier, composer, x0_2.d(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
