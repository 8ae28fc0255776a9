/*
 * Interpolates over TransferTables' upper table; its task callback ignores the task and always
 * returns the boxed integer 403.
 */
package app.transfer;

public final class TableTransferFunction implements TransferFunction, m8.b_2 {
    @Override
    public final Object c(m8.j_2 task) {
        return 403;
    }

    @Override
    public final double transfer(double d) {
        float[] values = TransferTables.values;
        return TransferTables.interpolate(TransferTables.upperTable, d);
    }
}
