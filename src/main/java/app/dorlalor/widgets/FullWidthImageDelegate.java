/*
 * Adapts a two-argument callback to FullWidthImageWidget.renderContent. It unboxes the change
 * flags and forwards them along with the stored host, params, widget id and extras.
 */
package app.dorlalor.widgets;

import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters;

import app.compose.n_2;

import t4.j_2;

import wr.p_2;

public final class FullWidthImageDelegate implements p_2 {

    public final FullWidthImageWidget host;
    public final FullWidthImageWidgetParameters params;
    public final String widgetId;
    public final j_2 extras;

    public FullWidthImageDelegate(
            FullWidthImageWidgetParameters params,
            String widgetId,
            j_2 extras,
            FullWidthImageWidget host) {
        this.host = host;
        this.params = params;
        this.widgetId = widgetId;
        this.extras = extras;
    }

    @Override public final Object o(Object composer, Object force) {
        n_2 composer2 = (n_2)composer;
        int changed = (Integer)force;
        // The result of renderContent is returned unchanged. A null force argument would throw
        // NullPointerException during unboxing.
        return FullWidthImageWidget.renderContent(
                host, params, widgetId, extras, composer2, changed
        );
    }

}
