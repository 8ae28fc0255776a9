/*
 * Raises the input to the reciprocal of the exponent, treating negatives as 0; for example,
 * exponent 2 maps 0.25 to 0.5.
 */
package app.transfer;

public final class InverseGammaFunction implements TransferFunction {
    public final double exponent;

    public InverseGammaFunction(double d) {
        this.exponent = d;
    }

    @Override
    public final double transfer(double d) {
        if (d < 0.0d) {
            d = 0.0d;
        }
        return Math.pow(d, 1.0d / this.exponent);
    }
}
