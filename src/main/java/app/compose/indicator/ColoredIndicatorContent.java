/*
 * Composable content callback that renders an indicator row through
 * PlaceholderRowComposable.render. It forwards the captured indices, colors and modifier together
 * with the composer it is handed on each invocation.
 */
package app.compose.indicator;

import analytics2.DpUtils;

import app.compose.ComposeContext;

import core.Unit;

import functions.Function2;

import modifier.ComposeModifier;

public final class ColoredIndicatorContent implements Function2 {
    public final long activeColor;
    public final int currentIndex;
    public final ComposeModifier indicatorModifier;
    public final long inactiveColor;
    public final int selectedIndex;

    public ColoredIndicatorContent(final int currentIndex, final int selectedIndex, final long activeColor, final long inactiveColor, final ComposeModifier indicatorModifier, final int n) {
        this.currentIndex = currentIndex;
        this.selectedIndex = selectedIndex;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.indicatorModifier = indicatorModifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ComposeContext composer = (ComposeContext)o;
        ((Integer)o2).getClass();
        // The flags given to render always come from the fixed constant passed to
        // DpUtils.updateFlags, never from the caller's argument.
        final int d = DpUtils.updateFlags(24577);
        PlaceholderRowComposable.render(this.currentIndex, this.selectedIndex, this.activeColor, this.inactiveColor, this.indicatorModifier, composer, d);
        return Unit.INSTANCE;
    }
}
