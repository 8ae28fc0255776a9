/*
 * Delegates each input, together with the parameters fixed at construction, to
 * TransferTables.evaluateInverse, so the formula itself lives there.
 */
package app.transfer;

public final class InverseParametricFunction implements TransferFunction {
    public final GammaParams params;

    public InverseParametricFunction(GammaParams gammaParams) {
        this.params = gammaParams;
    }

    @Override
    public final double transfer(double d) {
        float[] values = TransferTables.values;
        return TransferTables.evaluateInverse(this.params, d);
    }
}
