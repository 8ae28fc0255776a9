/*
 * One Function1 class serves three unrelated callbacks, chosen by the constructor's type code.
 * Code 0 draws a circle in a fixed color, code 1 accepts a Float and ignores it, and any other
 * value combines the two parts of a pair.
 */
package cardcollection;

import ir.Unit;
import ir.n_2;

import java.util.Collection;

import jr.w_2;

import wr.Function1;

import xr.Intrinsics;

import app.content3.PatternParser;

public final class CardCollectionCanvasLambda implements Function1 {
    public final int type;

    public CardCollectionCanvasLambda(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (type) {
            case 0: {
                l1.d_2 drawScope = (l1.d_2) p0;
                Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                // The radius follows the same rule as CanvasDrawCircleLambda: half the larger of
                // width and height, read from the packed size with the sign bits cleared.
                long l = androidx.lifecycle.s_2.d(4290230199L);
                long l2 = drawScope.i();
                l1.d_2.O0(drawScope, l,
                        Math.max(Float.intBitsToFloat((int) (l2 >> 32 & 0x7fffffffL)),
                        Float.intBitsToFloat((int) (l2 & 0x7fffffffL))) / 2, 124);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Float) p0).floatValue();
                return Unit.INSTANCE;
            }
            default: {
                // The pair's first element must be a Collection and its second a ds.d_2. w_2.b0
                // receives the collection and a TypeRef node wrapping the second element, and its
                // result is returned.
                n_2 pair = (n_2) p0;
                Intrinsics.checkNotNullParameter(pair, "it");
                return w_2.b0((Collection) pair.s, new PatternParser.Node.TypeRef((ds.d_2) pair.t));
            }
        }
    }
}
