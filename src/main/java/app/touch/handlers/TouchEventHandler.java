/*
 * Touch callback for the image-with-label widget that plays a press animation for every motion
 * event. It always returns false, reporting the event as not handled.
 */
package app.touch.handlers;

import android.view.MotionEvent;
import android.view.View;

import app.content2.ViewUtils;

import functions.Function2;

import jvm.Intrinsics;

public final class TouchEventHandler implements Function2 {
    public final ImageWithLabelWidgetView widgetView;

    public TouchEventHandler(final ImageWithLabelWidgetView widgetView) {
        this.widgetView = widgetView;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        Intrinsics.checkNotNullParameter((View)o, "<unused var>");
        Intrinsics.checkNotNullParameter((MotionEvent)o2, "event");
        ViewUtils.animatePress(this.widgetView, (MotionEvent)o2);
        return Boolean.FALSE;
    }
}
