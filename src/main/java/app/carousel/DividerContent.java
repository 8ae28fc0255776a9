/*
 * Restart lambda for CarouselDivider. It recomposes with the captured size and a fixed flags value
 * of 55. The incoming int is only unboxed.
 */
package app.carousel;

import analytics2.RecomposeScopeImplKt;

import app.compose.Composer;

import base.Unit;

import functions.Function2;

public final class DividerContent implements Function2 {
    public final float size;

    /**
     * The int argument is not kept. Only f becomes the divider size.
     */
    public DividerContent(int i, float f) {
        float f2 = CarouselKt.DividerSize;
        float f3 = CarouselKt.DividerSize;
        this.size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float f = CarouselKt.DividerSize;
        float f2 = CarouselKt.DividerSize;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(55);
        CarouselKt.CarouselDivider(this.size, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
