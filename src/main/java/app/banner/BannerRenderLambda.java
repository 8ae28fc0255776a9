/*
 * Renders a banner from BannerWidgetParameters. It builds a BannerState from the title, the
 * subtitle and an optional button, and wraps the button's tap in a callback remembered on the
 * composer. It then hands the state to BannerKt.renderBanner.
 */
package app.banner;

import com.allevan.lorroren.widgets.initializer.BannerWidgetParameters;
import ir.e0_2;
import app.compose.n_2;
import wr.p_2;

public final class BannerRenderLambda implements p_2 {
    public final BannerWidgetParameters parameters;
    public final BannerWidget content;
    public final t4.j_2 handler;
    public final String label;

    public BannerRenderLambda(BannerWidgetParameters parameters, String label, BannerWidget content, t4.j_2 handler) {
        this.parameters = parameters;
        this.content = content;
        this.handler = handler;
        this.label = label;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        int changedFlags = (Integer) obj2;
        // When B returns false, nothing is built or rendered and only composer.u() runs.
        if (composer.B(changedFlags & 1, (changedFlags & 3) != 2)) {
            String title = this.parameters.title;
            String subtitle = this.parameters.subtitle;
            BannerWidgetParameters.Button buttonResult = this.parameters.button;
            BannerState.Button button = null;
            // A missing button leaves button null, so the banner is rendered without one. Each
            // branch opens a group with J and closes it with C.
            if (buttonResult == null) {
                composer.J(-1446568152);
                composer.C();
            } else {
                composer.J(-1446568151);
                // The four checks are joined with the non-short-circuit |. So composer.k and
                // composer.I are called for every input on each pass, even after one of them has
                // already reported a change.
                boolean changed = composer.k(this.content) | composer.k(buttonResult);
                t4.j_2 layoutInstance = this.handler;
                boolean changed1 = changed | composer.k(layoutInstance);
                String label = this.label;
                boolean changed2 = changed1 | composer.I(label);
                BannerWidget bannerWidget = this.content;
                // The tap callback is remembered and only rebuilt when one of its inputs changed.
                Object cached = composer.f();
                // A new lambda is also created and stored with D when composer.f() yields the
                // n_2.a_2.a marker.
                if (changed2 || cached == n_2.a_2.a) {
                    cached = (wr.a_2<e0_2>) () -> BannerWidget.onButtonClicked(bannerWidget, buttonResult, layoutInstance, label);
                    composer.D(cached);
                }
                button = new BannerState.Button(buttonResult.title, buttonResult.subtitle, (wr.a_2) cached);
                composer.C();
            }
            BannerKt.renderBanner(new BannerState(title, subtitle, button), c1.g_2.a_2.s, composer, 48);
        } else {
            composer.u();
        }
        return e0_2.a;
    }
}
