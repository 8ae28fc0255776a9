/*
 * Canvas callback that draws one filled circle in the fixed color j1.r_2.d, sized from the current
 * draw size.
 */
package cardcollection;

import ir.Unit;

import wr.Function1;

import xr.Intrinsics;

public final class CanvasDrawCircleLambda implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        l1.d_2 drawScope = (l1.d_2) p0;
        Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
        long l = j1.r_2.d;
        // i() packs the width in the high 32 bits and the height in the low 32 bits as float bits.
        // Masking with 0x7fffffff clears each sign bit, so a 60x60 canvas gives a radius of 30.
        long l2 = drawScope.i();
        // Radius is half of the larger canvas dimension
        l1.d_2.O0(drawScope, l,
                Math.max(Float.intBitsToFloat((int) (l2 >> 32 & 0x7fffffffL)),
                Float.intBitsToFloat((int) (l2 & 0x7fffffffL))) / 2, 124);
        return Unit.INSTANCE;
    }
}
