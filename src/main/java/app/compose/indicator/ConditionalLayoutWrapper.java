/*
 * Composable callback that hands a button's click handler, modifier, enabled state, shape, colors,
 * elevation, padding, optional Dimension and text style to ClickableRowComposable.render with the
 * composer. The flags captured at construction, with bit 0 forced on, go through
 * DpUtils.updateFlags on every call, so the caller's argument never changes them.
 */
package app.compose.indicator;

import analytics2.DpUtils;

import app.compose.ComposeContext;

import app.executor.OutlineShape;

import app.lambdas.ButtonColorScheme;

import app.lambdas.ButtonElevationSpec;

import app.layout.WidgetCollectionFragmentBinding;

import core.Unit;

import functions.Function2;

import functions.Supplier;

import modifier.ComposeModifier;

import text.TextStyling;

import units.Dimension;

public final class ConditionalLayoutWrapper implements Function2 {
    public final ButtonColorScheme colors;
    public final WidgetCollectionFragmentBinding contentPadding;
    public final boolean $enabled;
    public final Dimension extraModifier;
    public final ButtonElevationSpec elevation;
    public final int flags;
    public final ComposeModifier modifier;
    public final Supplier onClick;
    public final OutlineShape shape;
    public final TextStyling textStyle;

    public ConditionalLayoutWrapper(final Supplier onClick, final ComposeModifier modifier, final boolean $enabled, final OutlineShape shape, final ButtonColorScheme colors, final ButtonElevationSpec elevation, final WidgetCollectionFragmentBinding contentPadding, final Dimension extraModifier, final TextStyling textStyle, final int flags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.$enabled = $enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.extraModifier = extraModifier;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposeContext composer = (ComposeContext)o;
        ((Integer)o2).getClass();
        // OR-ing 0x1 sets the lowest bit, so flags 6 becomes 7 and flags 7 stays 7, before
        // updateFlags derives the value passed to render.
        final int d = DpUtils.updateFlags(this.flags | 0x1);
        ClickableRowComposable.render(this.onClick, this.modifier, this.$enabled, this.shape, this.colors, this.elevation, this.contentPadding, this.extraModifier, this.textStyle, composer, d);
        return Unit.INSTANCE;
    }
}
