/*
 * Re-renders the full-width image with the params, click action, modifier and change flags it
 * captured. The incoming force value is unboxed but not used.
 */
package app.dorlalor.widgets;

import c1.g_2;

import com.allevan.lorroren.widgets.initializer.FullWidthImageWidgetParameters;

import analytics2.x0_2;

import ir.e0_2;

import app.compose.n_2;

import wr.p_2;

public final class FullWidthImageRecomposer implements p_2 {

    public final FullWidthImageWidgetParameters params;
    public final wr.a_2 onClick;
    public final g_2 modifier;
    public final int changed;

    public FullWidthImageRecomposer(
            FullWidthImageWidgetParameters params,
            wr.a_2 onClick,
            g_2 modifier,
            int changed
    ) {
        this.params = params;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override public final Object o(Object $composer, Object $force) {
        n_2 $composer2 = (n_2)$composer;
        ((Integer)$force).intValue();
        // Bit 0 of the stored changed is set before x0_2.d is applied. Example: a stored 4 becomes
        // 5 before the call.
        int updatedChanged = x0_2.d(changed | 1);

        FullWidthImageRenderer.RenderFullWidthImage(
                params, onClick, modifier, $composer2, updatedChanged);
        return e0_2.a;
    }

}
