package app.carousel;

import androidx.lifecycle.s_2;

import base.Unit;

import drawing.DrawScope;

import functions.Consumer;

import internal.Intrinsics;

public final class CanvasCircleDrawer implements Consumer {
    @Override
    public final Object invoke(Object obj) {
        // The size is always 40 by 40, whatever the bounds of the canvas.
        DrawScope onDrawBehind = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(onDrawBehind, "$this$Canvas");
        // 40 x 40 packed into one long: first value in the high 32 bits, second in the low 32 bits
        DrawScope.C(onDrawBehind, s_2.c(1291845632), (long) Float.floatToRawIntBits(40.0f) << 32 | Float.floatToRawIntBits(40.0f) & 0xffffffffL);
        return Unit.INSTANCE;
    }
}
