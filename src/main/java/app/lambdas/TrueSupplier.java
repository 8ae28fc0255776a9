/*
 * Supplier that reads Locals.localValue and then always returns Boolean.TRUE.
 */
package app.lambdas;

public final class TrueSupplier implements functions.Supplier {
    @Override
    public final java.lang.Object invoke() {
        // forces initialization of Locals
        runtime.LocalValue localValue = Locals.localValue;
        return java.lang.Boolean.TRUE;
    }
}
