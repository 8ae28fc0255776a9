/*
 * Restart lambda for CarouselPage. It recomposes with the captured holder and tap consumer, ORs
 * bit 1 into the stored flags and ignores the incoming int.
 */
package app.carousel;

import analytics2.RecomposeScopeImplKt;

import app.compose.Composer;

import base.Unit;

import functions.Consumer;
import functions.Function2;

public final class CarouselPageRecomposer implements Function2 {
    public final int changedFlags;
    public final Consumer onTap;
    public final TextFieldHolder state;

    public CarouselPageRecomposer(TextFieldHolder textFieldHolder, Consumer consumer, int i) {
        this.state = textFieldHolder;
        this.onTap = consumer;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CarouselKt.CarouselPage(this.state, this.onTap, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
