/*
 * Passes each input, together with the parameters fixed at construction, to the shared
 * TransferTables.evaluate.
 */
package app.transfer;

public final class ParametricTransferFunction implements TransferFunction {
    public final GammaParams params;

    public ParametricTransferFunction(GammaParams gammaParams) {
        this.params = gammaParams;
    }

    @Override
    public final double transfer(double d) {
        float[] values = TransferTables.values;
        return TransferTables.evaluate(this.params, d);
    }
}
