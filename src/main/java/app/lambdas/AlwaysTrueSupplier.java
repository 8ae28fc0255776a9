/*
 * Supplier whose invoke always returns Boolean.TRUE; the field read before the return does not
 * change the result.
 */
package app.lambdas;

public final class AlwaysTrueSupplier implements functions.Supplier {
    @Override
    public final java.lang.Object invoke() {
        // forces initialization of Defaults
        values.SharedValue sharedValue = Defaults.sharedValue;
        return java.lang.Boolean.TRUE;
    }
}
