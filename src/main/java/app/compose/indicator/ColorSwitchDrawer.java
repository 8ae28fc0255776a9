/*
 * Fills a canvas with one of two colors, depending on whether this item's position is the selected
 * one. Both indices and both colors are fixed at construction, and the choice is made again on
 * each call with a drawing scope.
 */
package app.compose.indicator;

import core.Unit;

import drawing.DrawingScope;

import functions.Consumer;

import jvm.Intrinsics;

public final class ColorSwitchDrawer implements Consumer {
    public final long activeColor;
    public final int currentIndex;
    public final long inactiveColor;
    public final int selectedIndex;

    public ColorSwitchDrawer(final int currentIndex, final int selectedIndex, final long activeColor, final long inactiveColor) {
        this.currentIndex = currentIndex;
        this.selectedIndex = selectedIndex;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public final Object invoke(final Object o) {
        Intrinsics.checkNotNullParameter((DrawingScope)o, "$this$Canvas");
        final int currentIndex = this.currentIndex;
        final int selectedIndex = this.selectedIndex;
        long activeColor;
        // Equal indices choose the active color; for example, currentIndex 2 and selectedIndex 2
        // give activeColor, while 1 and 2 give inactiveColor.
        if (currentIndex == selectedIndex) {
            activeColor = this.activeColor;
        }
        else {
            activeColor = this.inactiveColor;
        }
        DrawingScope.drawColor((DrawingScope)o, activeColor, 0.0f, 126);
        return Unit.INSTANCE;
    }
}
