/*
 * Tap callback for an image-with-label widget. It first sends a widget-tap analytics event, built
 * from the widget's tracking parameters for the stored parameters and title. It then lets the
 * widget handle the tap with the subtitle and layout instance. This order means the event is
 * tracked before any effect of handleTap.
 */
package app.touch.handlers;

import android.view.MotionEvent;

import analytics.events.WidgetEventsKt;

import app.analytics.WidgetEventAnalytics;

import app.item.keys.EventName;

import com.allevan.lorroren.widgets.initializer.ImageWithLabelWidgetParameters;

import core.Unit;

import dependencies.AppDependencies;

import app.bindings.Module;

import functions.Consumer;

import jvm.Intrinsics;

import layouts.LayoutInstance;

import recipe.TrackingSession;

public final class ImageLabelClickHandler implements Consumer {
    public final ImageWithLabelWidgetView widgetView;
    public final LayoutInstance analyticsEvent;
    public final ImageWithLabelWidgetParameters parameters;
    public final String subtitle;
    public final String title;

    public ImageLabelClickHandler(final ImageWithLabelWidgetView widgetView, final ImageWithLabelWidgetParameters parameters, final String title, final String subtitle, final LayoutInstance analyticsEvent) {
        this.widgetView = widgetView;
        this.parameters = parameters;
        this.title = title;
        this.subtitle = subtitle;
        this.analyticsEvent = analyticsEvent;
    }

    @Override
    public final Object invoke(final Object o) {
        // The motion event is only null-checked; its coordinates and action are not used here.
        Intrinsics.checkNotNullParameter((MotionEvent)o, "it");
        final Module module = AppDependencies.module();
        final ImageWithLabelWidgetView widgetView = this.widgetView;
        TrackingSession.track(module, new WidgetEventAnalytics(WidgetEventsKt.widgetTapEvent(EventName.Companion), widgetView.trackingParameters(this.parameters, this.title)));
        widgetView.handleTap(this.subtitle, this.analyticsEvent);
        return Unit.INSTANCE;
    }
}
