/*
 * Holds no state and interpolates the inverse over the shared lower table held by TransferTables.
 */
package app.transfer;

public final class InverseTableTransferFunction implements TransferFunction {
    @Override
    public final double transfer(double d) {
        float[] values = TransferTables.values;
        return TransferTables.interpolateInverse(TransferTables.lowerTable, d);
    }
}
