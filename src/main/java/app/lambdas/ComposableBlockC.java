/*
 * Captures the arguments of a FavoritesFilter.drawIcon call so the call can be replayed later as a
 * two-argument function, with the first argument cast to the composer handle.
 */
package app.lambdas;

import runtime.ComposerHandle;

import analytics2.DpUtils;

public final class ComposableBlockC implements functions.Function2 {
    public final image.ImageAsset model;
    public final java.lang.String title;
    public final ui.UiModifier modifier;
    public final long color;
    public final int changed;

    public ComposableBlockC(image.ImageAsset model, java.lang.String title, ui.UiModifier modifier, long color, int changed) {
        this.model = model;
        this.title = title;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // Bit 0 of the captured changed value is set before normalizing, on every replay. The
        // second invoke argument is never read.
        int i = DpUtils.normalizeFlags(this.changed | 1);
        FavoritesFilter.drawIcon(this.model, this.title, this.modifier, this.color, (ComposerHandle) o, i);
        return common.Unit.INSTANCE;
    }
}
