/*
 * Holds the arguments for PrimaryButton.drawButton and replays that call when invoked. The first
 * argument is cast to the composer handle and the second is ignored.
 */
package app.lambdas;

import runtime.ComposerHandle;

import analytics2.DpUtils;

public final class ComposableBlockF implements functions.Function2 {
    public final functions.Supplier content;
    public final ui.UiModifier state;
    public final boolean enabled;
    public final graphics.ShapeSpec layoutDirection;
    public final ColorSpec callback;
    public final ElevationSpec shape;
    public final layout.PaddingSpec colors;
    public final composition.ComposableBlock density;

    public ComposableBlockF(functions.Supplier content, ui.UiModifier state, boolean enabled, graphics.ShapeSpec layoutDirection, ColorSpec callback, ElevationSpec shape, layout.PaddingSpec colors, composition.ComposableBlock density, int i) {
        this.content = content;
        this.state = state;
        this.enabled = enabled;
        this.layoutDirection = layoutDirection;
        this.callback = callback;
        this.shape = shape;
        this.colors = colors;
        this.density = density;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // The flag value is the constant 1 rather than anything captured, so every replay passes
        // the same normalized flags no matter how the block was built.
        int i = DpUtils.normalizeFlags(1);
        PrimaryButton.drawButton(this.content, this.state, this.enabled, this.layoutDirection, this.callback, this.shape, this.colors, this.density, (ComposerHandle) o, i);
        return common.Unit.INSTANCE;
    }
}
