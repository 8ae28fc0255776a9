/*
 * Captures the arguments of a TextFieldBlocks.drawDefaultField call and replays it when invoked.
 * The composer is cast from the first argument and the second is ignored.
 */
package app.lambdas;

import runtime.ComposerHandle;

import analytics2.DpUtils;

public final class ComposableBlockQ implements functions.Function2 {
    public final functions.Supplier provider;
    public final ui.UiModifier modifier;
    public final boolean enabled;
    public final graphics.ShapeSpec style;
    public final StateOwner items;
    public final SelectionHandler onSelect;
    public final input.KeyboardSpec listState;
    public final interaction.InteractionHandle shape;
    public final composition.ComposableBlock colors;

    public ComposableBlockQ(functions.Supplier provider, ui.UiModifier modifier, boolean enabled, graphics.ShapeSpec style, StateOwner items, SelectionHandler onSelect, input.KeyboardSpec listState, interaction.InteractionHandle shape, composition.ComposableBlock colors, int i) {
        this.provider = provider;
        this.modifier = modifier;
        this.enabled = enabled;
        this.style = style;
        this.items = items;
        this.onSelect = onSelect;
        this.listState = listState;
        this.shape = shape;
        this.colors = colors;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object o, java.lang.Object o2) {
        // Every replay normalizes the same fixed constant, so the flags do not depend on any
        // captured field. Unlike drawField and drawSimpleField, this call takes no trailing count
        // argument.
        int i = DpUtils.normalizeFlags(113246209);
        TextFieldBlocks.drawDefaultField(this.provider, this.modifier, this.enabled, this.style, this.items, this.onSelect, this.listState, this.shape, this.colors, (ComposerHandle) o, i);
        return common.Unit.INSTANCE;
    }
}
