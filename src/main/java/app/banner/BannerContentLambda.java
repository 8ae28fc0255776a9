/*
 * Binds banner parameters, a label, a BannerWidget and a t4.j_2 handler. A two-argument call then
 * forwards them, together with the composer and an int, to BannerWidget.content.
 */
package app.banner;

import com.allevan.lorroren.widgets.initializer.BannerWidgetParameters;
import app.compose.n_2;
import wr.p_2;

public final class BannerContentLambda implements p_2 {
    public final BannerWidget content;
    public final BannerWidgetParameters parameters;
    public final t4.j_2 actionHandler;
    public final String label;

    public BannerContentLambda(BannerWidgetParameters parameters, String label, BannerWidget content, t4.j_2 actionHandler) {
        this.content = content;
        this.parameters = parameters;
        this.actionHandler = actionHandler;
        this.label = label;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        // obj2 must be a non-null Integer; anything else fails on the cast or on unboxing.
        return BannerWidget.content(this.content, this.parameters, this.actionHandler, this.label, (n_2) obj, ((Integer) obj2).intValue());
    }
}
