/*
 * Replays a TextFieldBlocks.drawSimpleField call from captured arguments, passing the composer
 * from invoke's first argument.
 */
package app.lambdas;

import runtime.ComposerHandle;

import analytics2.DpUtils;

public final class ComposableBlockP implements functions.Function2 {
    public final ui.UiModifier modifier;
    public final graphics.ShapeSpec style;
    public final StateOwner items;
    public final SelectionHandler onSelect;
    public final input.KeyboardSpec listState;
    public final composition.ComposableBlock colors;
    public final int count;

    public ComposableBlockP(ui.UiModifier modifier, graphics.ShapeSpec style, StateOwner items, SelectionHandler onSelect, input.KeyboardSpec listState, composition.ComposableBlock colors, int flags, int count) {
        this.modifier = modifier;
        this.style = style;
        this.items = items;
        this.onSelect = onSelect;
        this.listState = listState;
        this.colors = colors;
        this.count = count;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // The flag value is a fixed constant rather than derived from captured state, so each
        // replay normalizes the same number. count is passed on as given.
        int i = DpUtils.normalizeFlags(196609);
        TextFieldBlocks.drawSimpleField(this.modifier, this.style, this.items, this.onSelect, this.listState, this.colors, (ComposerHandle) o, i, this.count);
        return common.Unit.INSTANCE;
    }
}
