/*
 * Composable lambda that draws a button through ButtonComposables.button, first combining the
 * stored modifier with an optional Dimension. When the composer reports that nothing needs to run,
 * it skips to the end of the group instead of emitting the button. In that case the captured click
 * handler, shape, colors, elevation, padding and text style are not used on that pass.
 */
package app.compose.indicator;

import app.compose.ComposeContext;

import app.executor.OutlineShape;

import app.lambdas.ButtonColorScheme;

import app.lambdas.ButtonComposables;

import app.lambdas.ButtonElevationSpec;

import app.layout.WidgetCollectionFragmentBinding;

import core.Unit;

import functions.Function2;

import functions.Supplier;

import modifier.ComposeModifier;

import text.TextStyling;

import units.Dimension;

public final class ConditionalLayoutContent implements Function2 {
    public final ButtonColorScheme colors;
    public final WidgetCollectionFragmentBinding contentPadding;
    public final OutlineShape shape;
    public final boolean $enabled;
    public final Dimension extraModifier;
    public final ButtonElevationSpec elevation;
    public final ComposeModifier modifier;
    public final Supplier onClick;
    public final TextStyling textStyle;

    public ConditionalLayoutContent(final ComposeModifier modifier, final Supplier onClick, final boolean $enabled, final OutlineShape shape, final ButtonColorScheme colors, final ButtonElevationSpec elevation, final WidgetCollectionFragmentBinding contentPadding, final TextStyling textStyle, final Dimension extraModifier) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.$enabled = $enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.textStyle = textStyle;
        this.extraModifier = extraModifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposeContext composer = (ComposeContext)o;
        int n = (Integer)o2;
        // The low bit of n, and whether its two low bits differ from binary 10, go to
        // shouldExecute; for example, n = 2 gives 0 and false, and n = 3 gives 1 and true.
        if (composer.shouldExecute(n & 0x1, (n & 0x3) != 0x2)) {
            final ComposeModifier modifier = this.modifier;
            final Dimension extraModifier = this.extraModifier;
            ComposeModifier c;
            // Without an extraModifier the stored modifier is passed on unchanged; otherwise its
            // value is combined with the modifier through d_2.c.
            if (extraModifier != null) {
                c = androidx.compose.foundation.layout.d_2.c(modifier, extraModifier.value);
            }
            else {
                c = modifier;
            }
            ButtonComposables.button(this.onClick, c, this.$enabled, this.shape, this.colors, this.elevation, this.contentPadding, this.textStyle, composer, 0);
        }
        else {
            // On a skipped pass no button is emitted; the composer moves straight to the end of
            // the current group.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
