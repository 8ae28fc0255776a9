package app.carousel;

import base.Unit;

import drawing.DrawScope;

import functions.Consumer;

import graphics.Color;

import internal.Intrinsics;

public final class CanvasDividerDrawer implements Consumer {
    @Override
    public final Object invoke(Object obj) {
        float dividerSize = CarouselKt.DividerSize;
        DrawScope canvasScope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(canvasScope, "$this$Canvas");
        long color = Color.d;
        // Twice the divider size is used for both dimensions, e.g. a size of 4 gives 8 by 8.
        float size = dividerSize * 2;
        // both floats packed into one long: first in the high 32 bits, second in the low 32 bits
        DrawScope.C(canvasScope, color, (long) Float.floatToRawIntBits(size) << 32 | Float.floatToRawIntBits(size) & 0xffffffffL);
        return Unit.INSTANCE;
    }
}
