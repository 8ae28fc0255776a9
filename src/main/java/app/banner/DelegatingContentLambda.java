/*
 * One lambda class serves two composable calls, chosen by kind. Kind 0 renders a banner from a
 * BannerState and a modifier; any other value calls g0_2.a with a q2_2 and content.
 */
package app.banner;

import analytics2.x0_2;
import ir.e0_2;
import app.compose.g0_2;
import app.compose.n_2;
import app.compose.q2_2;
import wr.p_2;

public final class DelegatingContentLambda implements p_2 {
    // Selects which composable this lambda delegates to.
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Passed on as changed | 1, which always sets the lowest bit before x0_2.d transforms the
     * value.
     */
    public final int changed;

    public DelegatingContentLambda(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        switch (kind) {
            case 0 -> {
                BannerState bannerState = (BannerState) this.first;
                c1.g_2 modifier = (c1.g_2) this.second;
                n_2 composer = (n_2) obj;
                ((Integer) obj2).intValue();
                BannerKt.renderBanner(bannerState, modifier, composer, x0_2.d(changed | 1));
                return e0_2.a;
            }
            // Every nonzero kind lands here, so first and second must then be a q2_2 and a y0.d_2,
            // or the casts fail.
            default -> {
                q2_2 provided = (q2_2) this.first;
                y0.d_2 content = (y0.d_2) this.second;
                n_2 composer = (n_2) obj;
                ((Integer) obj2).getClass();
                g0_2.a(provided, content, composer, x0_2.d(changed | 1));
                return e0_2.a;
            }
        }
    }
}
