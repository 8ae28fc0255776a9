/*
 * Handles a tap on a card ad widget. It records an ad_tap event with the card ad's item name, item
 * id and the widget id, then opens pageName as a path through the navigator, passing extras.
 */
package unnamed;

import app.analytics.WidgetAnalyticsParams;
import app.analytics.WidgetEventAnalytics;

import com.allevan.core.metrics.ItemNameIdAnalytics;
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters;

import kotlin.Unit;

import java.util.LinkedHashMap;

import app.item.keys.EventName;

import app.navigation.RouteNavigator;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CardAdTapAction implements Function0<Unit> {

    public final AnalyticsTracker analytics;
    public final CardAdWidgetLayoutParameters params;
    public final String widgetId;
    public final RouteNavigator navigator;
    public final String pageName;
    /**
     * extras is typed as a Fragment and is passed unchanged to openPath.
     */
    public final Fragment extras;

    public CardAdTapAction(
            AnalyticsTracker analytics,
            CardAdWidgetLayoutParameters params,
            String widgetId,
            RouteNavigator navigator,
            String pageName,
            Fragment extras
    ) {
        this.analytics = analytics;
        this.params = params;
        this.widgetId = widgetId;
        this.navigator = navigator;
        this.pageName = pageName;
        this.extras = extras;
    }


    /**
     * Tracking precedes navigateToLink, so the event stays recorded even if navigation throws.
     * pageName is the onTapRouteLink string from AdWidgetContent and is opened as a path.
     */
    @Override public final Unit invoke() {
        Intrinsics.checkNotNullParameter(EventName.Companion, "<this>");
        final EventName event = new EventName("ad_tap");
        final ItemNameIdAnalytics itemAnalytics = params.getAnalytics();
        final String itemName = itemAnalytics.getItemName();
        final String itemId = itemAnalytics.getItemId();
        // The map has the "card_ad_widget" name, the item name, the widget id and the item id.
        // This matches the ad_impression event built in AdWidgetContent, so taps and impressions
        // share the same keys.
        final LinkedHashMap map = WidgetAnalyticsParams.INSTANCE.create("card_ad_widget", itemName, widgetId, itemId);
        final WidgetEventAnalytics widgetEvent = new WidgetEventAnalytics(event, map);
        analytics.track(widgetEvent);
        navigator.openPath(pageName, extras);
        return Unit.INSTANCE;
    }

}
