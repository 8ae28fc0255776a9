/*
 * Wraps a curve so that each input first goes through ds.i.f with the holder's min and max bounds,
 * and the curve then runs on that result.
 */
package app.transfer;

public final class ClampedTransferFunction implements TransferFunction {
    public final CurveHolder function;

    public ClampedTransferFunction(CurveHolder curveHolder) {
        this.function = curveHolder;
    }

    @Override
    public final double transfer(double d) {
        CurveHolder curveHolder = this.function;
        return curveHolder.curve.transfer(ds.i.f(d, curveHolder.min, curveHolder.max));
    }
}
