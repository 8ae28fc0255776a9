/*
 * Wraps a TextFieldBlocks.drawInteractiveField call as a two-argument function. The constructor
 * captures every argument, and invoke replays the call with the composer taken from its first
 * argument.
 */
package app.lambdas;

import runtime.ComposerHandle;

import analytics2.DpUtils;

public final class ComposableBlockO implements functions.Function2 {
    public final functions.Supplier provider;
    public final ui.UiModifier modifier;
    public final boolean enabled;
    public final graphics.ShapeSpec textStyle;
    public final StateOwner items;
    public final SelectionHandler onSelect;
    public final input.KeyboardSpec listState;
    public final interaction.InteractionHandle shape;
    public final composition.ComposableBlock colors;
    public final int flags;
    public final int count;

    public ComposableBlockO(functions.Supplier provider, ui.UiModifier modifier, boolean enabled, graphics.ShapeSpec textStyle, StateOwner items, SelectionHandler onSelect, input.KeyboardSpec listState, interaction.InteractionHandle shape, composition.ComposableBlock colors, int flags, int count) {
        this.provider = provider;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.items = items;
        this.onSelect = onSelect;
        this.listState = listState;
        this.shape = shape;
        this.colors = colors;
        this.flags = flags;
        this.count = count;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // flags gets bit 0 set and is then normalized, while count goes through raw as the
        // trailing argument. The second invoke argument is never read.
        int i = DpUtils.normalizeFlags(this.flags | 1);
        TextFieldBlocks.drawInteractiveField(this.provider, this.modifier, this.enabled, this.textStyle, this.items, this.onSelect, this.listState, this.shape, this.colors, (ComposerHandle) o, i, this.count);
        return common.Unit.INSTANCE;
    }
}
