/*
 * Adapts a banner state button to the a_2 callback shape: calling a() runs the button's onTap,
 * then returns e0_2.a.
 */
package app.banner;

import ir.e0_2;
import wr.a_2;

public final class BannerButtonCallback implements a_2 {
    public final BannerState.Button state;

    public BannerButtonCallback(BannerState.Button button) {
        this.state = button;
    }

    @Override
    public final Object a() {
        this.state.onTap.a();
        return e0_2.a;
    }
}
