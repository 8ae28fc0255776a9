/*
 * Restart lambda that composes CarouselItemStyled again for one captured index and style. It
 * always passes fixed flags built from 1 and ignores the incoming int.
 */
package app.carousel;

import analytics2.RecomposeScopeImplKt;

import app.compose.Composer;

import app.ui.state.CarouselStyle;

import base.Unit;

import functions.Function2;

public final class CarouselItemRecomposer implements Function2 {
    public final int index;
    public final CarouselStyle style;

    /**
     * The third constructor argument is not stored.
     */
    public CarouselItemRecomposer(int i, CarouselStyle carouselStyle, int i2) {
        this.index = i;
        this.style = carouselStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        CarouselKt.CarouselItemStyled(this.index, this.style, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
