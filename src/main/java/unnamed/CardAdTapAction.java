package unnamed;

import app.analytics.WidgetAnalyticsParams;
import app.analytics.WidgetEventAnalytics;

import com.allevan.core.metrics.ItemNameIdAnalytics;
import com.allevan.lorroren.widgets.initializer.CardAdWidgetLayoutParameters;

import ir.e0_2;

import java.util.LinkedHashMap;

import app.item.keys.EventName;

import app.navigation.RouteNavigator;

import t4.j_2;

import tracking.AnalyticsTracker;

import xr.m_2;

/**
 * Tap action for the card ad. It tracks ad_tap with itemName and itemId, then opens pageName as a
 * link.
 */
public final class CardAdTapAction implements wr.a_2 {

    public final AnalyticsTracker analytics;
    public final CardAdWidgetLayoutParameters params;
    public final String widgetId;
    public final RouteNavigator navigator;
    public final String pageName;
    public final j_2 extras;

    public CardAdTapAction(
            AnalyticsTracker analytics,
            CardAdWidgetLayoutParameters params,
            String widgetId,
            RouteNavigator navigator,
            String pageName,
            j_2 extras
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
     * pageName is the onTapRouteLink string from AdWidgetContent and is opened with
     * navigateToLink, not navigate.
     */
    @Override public final Object a() {
        m_2.e(EventName.Companion, "<this>");
        final EventName event = new EventName("ad_tap");
        final ItemNameIdAnalytics itemAnalytics = params.analytics;
        final String itemName = itemAnalytics.itemName;
        final String itemId = itemAnalytics.itemId;
        final LinkedHashMap map = WidgetAnalyticsParams.create("card_ad_widget", itemName, widgetId, itemId);
        final WidgetEventAnalytics widgetEvent = new WidgetEventAnalytics(event, map);
        analytics.track(widgetEvent);
        navigator.navigateToLink(pageName, extras);
        return e0_2.a;
    }

}
