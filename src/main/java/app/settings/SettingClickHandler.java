package app.settings;

import recipe.TrackingSession;

import android.view.View;

import com.allevan.lorroren.widgets.initializer.SettingWidgetParameters;

import analytics.events.WidgetEventsKt;

import fq.AppDependencies;

import app.analytics.WidgetEventAnalytics;

import ir.Unit;

import app.item.keys.EventName;

import t4.LayoutInstance;

import wr.Function1;

import xr.Intrinsics;

/**
 * Tap listener for a setting widget. It logs a widget-tap analytics event, then runs the widget's
 * onTap action, and returns Unit as a Kotlin function does.
 */
public final class SettingClickHandler implements Function1 {
    public final DefaultSectionController model;
    public final SettingWidgetParameters parameters;
    public final String key;
    public final LayoutInstance callback;

    public SettingClickHandler(DefaultSectionController model, SettingWidgetParameters parameters, String key, LayoutInstance callback) {
        this.model = model;
        this.parameters = parameters;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        View it = (View) o;
        Intrinsics.e(it, "it");
        DefaultSectionController model = this.model;
        SettingWidgetParameters parameters = this.parameters;
        // Tracking comes before the action, so the tap is recorded before handleAction can
        // navigate away or fail.
        TrackingSession.track(AppDependencies.module(), new WidgetEventAnalytics(WidgetEventsKt.widgetTapEvent(EventName.Companion), model.analyticsProperties(parameters, key)));
        model.handleAction(parameters.onTap.action, callback);
        return Unit.INSTANCE;
    }
}
