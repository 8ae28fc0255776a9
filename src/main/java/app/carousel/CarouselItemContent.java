/*
 * Adapts CarouselItem to a three-argument composable slot that supplies a modifier. It works out
 * whether that modifier changed, skips the group when the composer allows it, and otherwise
 * forwards the captured tracker, navigator, widget id, parameters and layout. The field names do
 * not match their types: navigator holds the AnalyticsTracker and contentHandler holds the
 * RouteNavigator.
 */
package app.carousel;

import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import app.compose.Composer;

import app.navigation.RouteNavigator;

import base.Unit;

import functions.Function3;

import internal.Intrinsics;

import layout.LayoutInstance;

import modifiers.Modifier;

import tracking.AnalyticsTracker;

public final class CarouselItemContent implements Function3 {
    public final AnalyticsTracker navigator;
    public final RouteNavigator contentHandler;
    public final FullWidthImageCarouselWidgetParameters parameters;
    public final LayoutInstance scope;
    public final String widgetId;

    public CarouselItemContent(AnalyticsTracker analyticsTracker, RouteNavigator routeNavigator, String str, FullWidthImageCarouselWidgetParameters fullWidthImageCarouselWidgetParameters, LayoutInstance layoutInstance) {
        this.navigator = analyticsTracker;
        this.contentHandler = routeNavigator;
        this.widgetId = str;
        this.parameters = fullWidthImageCarouselWidgetParameters;
        this.scope = layoutInstance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        // Bits 2 and 4 both clear means the caller gave no change state for the modifier. It is
        // then compared here, setting 4 if it changed and 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier) ? 4 : 2;
        }
        // The second argument is false only when the bits under mask 19 equal exactly 18, that is
        // bits 2 and 16 set and bit 1 clear.
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            // Shifting left by 15 moves the modifier's flag bits 1–3 into bits 16–18, the slot
            // CarouselItem reads for its sixth argument. For example, 4 becomes 131072, which mask
            // 458752 (bits 16–18) keeps.
            CarouselKt.CarouselItem(this.navigator, this.contentHandler, this.widgetId, this.parameters, this.scope, modifier, composer, (intValue << 15) & 458752);
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
