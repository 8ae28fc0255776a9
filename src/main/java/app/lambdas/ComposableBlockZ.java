/*
 * Replays GammaParams.drawDivider with a captured modifier, alpha and color, casting invoke's
 * first argument to the composer handle.
 */
package app.lambdas;

import runtime.ComposerHandle;

import analytics2.DpUtils;

public final class ComposableBlockZ implements functions.Function2 {
    public final ui.UiModifier modifier;
    public final float alpha;
    public final long color;

    public ComposableBlockZ(ui.UiModifier modifier, float alpha, long color, int i) {
        this.modifier = modifier;
        this.alpha = alpha;
        this.color = color;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // A fixed constant is normalized on each call; captured fields do not affect the flags.
        int i = DpUtils.normalizeFlags(55);
        GammaParams.drawDivider(this.modifier, this.alpha, this.color, (ComposerHandle) o, i);
        return common.Unit.INSTANCE;
    }
}
