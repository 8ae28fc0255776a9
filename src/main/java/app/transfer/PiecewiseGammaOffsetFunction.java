/*
 * Two-part curve with extra offsets: at or above the threshold it returns (scale·x + offset)^gamma
 * + outputOffset, and below it returns linearScale·x + linearOffset. For example, with linearScale
 * 2, linearOffset 0.1 and threshold 0.5, input 0.2 gives 0.5.
 */
package app.transfer;

public final class PiecewiseGammaOffsetFunction implements TransferFunction {
    public final GammaParams params;

    public PiecewiseGammaOffsetFunction(GammaParams gammaParams) {
        this.params = gammaParams;
    }

    @Override
    public final double transfer(double d) {
        GammaParams gammaParams = this.params;
        double d2 = gammaParams.scale;
        double d3 = gammaParams.offset;
        double d4 = gammaParams.linearScale;
        double d5 = gammaParams.threshold;
        double d6 = gammaParams.outputOffset;
        double d7 = gammaParams.linearOffset;
        double d8 = gammaParams.gamma;
        return d >= d5 ? Math.pow((d2 * d) + d3, d8) + d6 : (d4 * d) + d7;
    }
}
