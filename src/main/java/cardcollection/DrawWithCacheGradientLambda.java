/*
 * Function1 with two behaviours chosen by the type code. Code 0 builds a drawWithCache result that
 * paints a two-color gradient; any other value checks that the LocalStorage is non-null and
 * returns a new ConcurrentHashMap. The gradient case computes its brush once from the cache
 * scope's size and hands a BrushDrawBehindLambda to cacheScope.a.
 */
package cardcollection;

import app.executor.g0_2;

import ir.Unit;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import wr.Function1;

import xr.Intrinsics;

import app.content3.LocalStorage;

public final class DrawWithCacheGradientLambda implements Function1 {
    public final int type;

    public DrawWithCacheGradientLambda(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (type) {
            case 0: {
                g1.f_2 cacheScope = (g1.f_2) p0;
                Intrinsics.checkNotNullParameter(cacheScope, "$this$drawWithCache");
                // The colors go in list order: j1.r_2.g first, then the value built by s_2.d from
                // the packed constant.
                j1.r_2[] colors = new j1.r_2[2];
                long l = j1.r_2.g;
                colors[0] = new j1.r_2(l);
                long l2 = androidx.lifecycle.s_2.d(2281701376L);
                colors[1] = new j1.r_2(l2);
                List list = hv.d_2.n(colors);
                // Vertical gradient from the top center to the bottom center
                float width = Float.intBitsToFloat((int) (cacheScope.s.i() >> 32));
                float half = 2;
                // Each offset packs the x bits in the high half and the y bits in the low half.
                // Masking the low int with 0xffffffff stops sign extension from overwriting x. For
                // a 200x80 size, start is (100, 0) and end is (100, 80).
                long start = (long) Float.floatToRawIntBits(width / half) << 32
                        | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                float centerX = Float.intBitsToFloat((int) (cacheScope.s.i() >> 32)) / half;
                float height = Float.intBitsToFloat((int) (cacheScope.s.i() & 0xffffffffL));
                long end = (long) Float.floatToRawIntBits(centerX) << 32
                        | 0xffffffffL & Float.floatToRawIntBits(height);
                g0_2 brush = new g0_2(list, null, start, end);
                BrushDrawBehindLambda brushDrawBehindLambda = new BrushDrawBehindLambda(brush);
                return cacheScope.a(new g1.e_2(brushDrawBehindLambda));
            }
            default:
                Intrinsics.checkNotNullParameter((LocalStorage) p0, "it");
                // Every call returns a new empty map, so no two callers share one.
                return new ConcurrentHashMap<>();
        }
    }
}
