/*
 * Replays a TextFieldBlocks.drawField call with the captured modifier, style, items, selection
 * handler, keyboard spec and colors, taking the composer from the first invoke argument.
 */
package app.lambdas;

import runtime.ComposerHandle;

import analytics2.DpUtils;

public final class ComposableBlockN implements functions.Function2 {
    public final ui.UiModifier modifier;
    public final graphics.ShapeSpec style;
    public final StateOwner items;
    public final SelectionHandler onSelect;
    public final input.KeyboardSpec listState;
    public final composition.ComposableBlock colors;
    public final int width;
    public final int height;

    public ComposableBlockN(ui.UiModifier modifier, graphics.ShapeSpec style, StateOwner items, SelectionHandler onSelect, input.KeyboardSpec listState, composition.ComposableBlock colors, int width, int height) {
        this.modifier = modifier;
        this.style = style;
        this.items = items;
        this.onSelect = onSelect;
        this.listState = listState;
        this.colors = colors;
        this.width = width;
        this.height = height;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // Only width, with bit 0 set, goes through normalizeFlags. Height is passed through
        // unchanged as the last argument, so the two ints are treated differently.
        int i = DpUtils.normalizeFlags(this.width | 1);
        TextFieldBlocks.drawField(this.modifier, this.style, this.items, this.onSelect, this.listState, this.colors, (ComposerHandle) o, i, this.height);
        return common.Unit.INSTANCE;
    }
}
