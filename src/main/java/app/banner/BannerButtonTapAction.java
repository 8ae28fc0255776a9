/*
 * Handles a tap on a banner widget button. It navigates to the button's configured path, then
 * reports a widget tap event tagged with this banner's id.
 */
package app.banner;

import analytics.events.WidgetEventsKt;
import app.analytics.WidgetAnalyticsParams;
import app.analytics.WidgetEventAnalytics;
import app.item.keys.EventName;
import app.navigation.RouteNavigator;
import app.tracking.EventExchange;
import com.allevan.lorroren.widgets.initializer.BannerWidgetParameters;
import ir.e0_2;
import wr.a_2;

public final class BannerButtonTapAction implements a_2 {
    public final RouteNavigator repository;
    public final BannerWidgetParameters.Button button;
    public final t4.j_2 tracker;
    public final EventExchange analytics;
    public final String bannerId;

    public BannerButtonTapAction(RouteNavigator repository, BannerWidgetParameters.Button button, t4.j_2 interfaceRepository, EventExchange eventExchange, String bannerId) {
        this.repository = repository;
        this.button = button;
        this.tracker = interfaceRepository;
        this.analytics = eventExchange;
        this.bannerId = bannerId;
    }

    @Override
    public final Object a() {
        BannerWidgetParameters.Button button = this.button;
        // Navigation runs before the analytics event is built, so if openPath throws, no tap event
        // is sent.
        this.repository.openPath(button.onTap.path, this.tracker);
        // The event parameters are the fixed widget type "banner_widget", the analytics name from
        // the button's onTap config, this banner's id, and null for the last argument.
        WidgetEventAnalytics analyticsEvent = new WidgetEventAnalytics(WidgetEventsKt.widgetTapEvent(EventName.Companion), WidgetAnalyticsParams.create("banner_widget", button.onTap.analytics.name, this.bannerId, null));
        this.analytics.send(analyticsEvent);
        return e0_2.a;
    }
}
