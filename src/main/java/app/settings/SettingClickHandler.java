/*
 * Click callback for a setting widget. On each tap it first records a widget-tap analytics event
 * carrying the widget's analytics properties for the stored parameters and key. It then hands the
 * parameters' tap route link and the stored fragment to the widget's handleAction. It returns Unit
 * so it fits a one-argument Kotlin function type.
 */
package app.settings;

import recipe.TrackingSession;

import android.view.View;

import com.allevan.lorroren.widgets.initializer.SettingWidgetParameters;

import analytics.events.WidgetEventsKt;

import dependencies.AppDependencies;

import app.analytics.WidgetEventAnalytics;

import kotlin.Unit;

import app.item.keys.EventName;

import androidx.fragment.app.Fragment;

import com.allevan.lorroren.widgets.kinds.SettingWidget;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickHandler implements Function1 {
    public final SettingWidget model;
    public final SettingWidgetParameters parameters;
    public final String key;
    public final Fragment callback;

    public SettingClickHandler(SettingWidget model, SettingWidgetParameters parameters, String key, Fragment callback) {
        this.model = model;
        this.parameters = parameters;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a non-null View, but the view is not used after the check.
        View it = (View) o;
        Intrinsics.checkNotNullParameter(it, "it");
        SettingWidget model = this.model;
        SettingWidgetParameters parameters = this.parameters;
        // The event is sent through the session taken from AppDependencies.instance(), so tracking
        // does not depend on the fragment, and it happens before the action is handled.
        TrackingSession.track(AppDependencies.instance(), new WidgetEventAnalytics(WidgetEventsKt.getWidgetTapEvent(EventName.Companion), model.analyticsProperties(parameters, key)));
        model.handleAction(parameters.getOnTap().getRouteLink(), callback);
        return Unit.INSTANCE;
    }
}
