/*
 * A deferred no-argument action whose behaviour depends on kind. Kind 0 hands the stored OnTap to
 * the stored Consumer, which is how CarouselPageContent runs a page tap. Any other kind computes a
 * value from a ScrollSpec in the START direction and writes it into a MutableHolder.
 */
package app.carousel;

import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters;

import base.Unit;

import foundation.ScrollSpec;

import functions.Consumer;
import functions.Supplier;

import internal.MutableHolder;

import measure.LayoutMath;

import scale.Direction;

public final class DeferredTapAction implements Supplier {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredTapAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Consumer) this.target).invoke((FullWidthImageCarouselWidgetParameters.OnTap) this.argument);
                return Unit.INSTANCE;
            default:
                ((MutableHolder) this.target).value = LayoutMath.compute((ScrollSpec) this.argument, Direction.START);
                return Unit.INSTANCE;
        }
    }
}
