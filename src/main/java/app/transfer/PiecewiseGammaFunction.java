/*
 * Two-part curve: at or above the threshold it returns (scale·x + offset) raised to gamma, and
 * below it returns linearScale·x. For example, with threshold 0.5, scale 1, offset 0 and gamma 2,
 * input 0.6 gives 0.36.
 */
package app.transfer;

public final class PiecewiseGammaFunction implements TransferFunction {
    public final GammaParams params;

    public PiecewiseGammaFunction(GammaParams gammaParams) {
        this.params = gammaParams;
    }

    @Override
    public final double transfer(double d) {
        GammaParams gammaParams = this.params;
        double d2 = gammaParams.scale;
        double d3 = gammaParams.offset;
        double d4 = gammaParams.linearScale;
        double d5 = gammaParams.threshold;
        double d6 = gammaParams.gamma;
        return d >= d5 ? Math.pow((d2 * d) + d3, d6) : d4 * d;
    }
}
