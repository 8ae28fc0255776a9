/*
 * Raises the input to a fixed exponent, treating negative input as 0; for example, exponent 2 maps
 * 0.5 to 0.25.
 */
package app.transfer;

public final class GammaFunction implements TransferFunction {
    public final double exponent;

    public GammaFunction(double d) {
        this.exponent = d;
    }

    @Override
    public final double transfer(double d) {
        if (d < 0.0d) {
            d = 0.0d;
        }
        return Math.pow(d, this.exponent);
    }
}
