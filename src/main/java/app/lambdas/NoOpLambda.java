/*
 * One-argument function that ignores its input and always returns Unit.
 */
package app.lambdas;

public final class NoOpLambda implements kotlin.jvm.functions.Function1 {
    @Override
    public final java.lang.Object invoke(java.lang.Object o) {
        return kotlin.Unit.INSTANCE;
    }
}
