/*
 * Draw-behind callback that paints the captured brush over the whole draw area each time it is
 * invoked. DrawWithCacheGradientLambda creates it once per cached brush, so every redraw reuses
 * that brush.
 */
package cardcollection;

import app.executor.g0_2;

import ir.Unit;

import wr.Function1;

import xr.Intrinsics;

public final class BrushDrawBehindLambda implements Function1 {
    public final g0_2 brush;

    public BrushDrawBehindLambda(g0_2 brush) {
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object p0) {
        l1.d_2 drawScope = (l1.d_2) p0;
        Intrinsics.checkNotNullParameter(drawScope, "$this$onDrawBehind");
        l1.d_2.Z0(drawScope, this.brush, 0L, 0L, 0.0F, null, 126);
        return Unit.INSTANCE;
    }
}
