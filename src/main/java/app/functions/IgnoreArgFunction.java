/*
 * Adapts a no-argument function to a one-argument one: the argument must be non-null but is
 * otherwise ignored, and the wrapped function's result is returned.
 */
package app.functions;

public final class IgnoreArgFunction implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 function;

    public IgnoreArgFunction(kotlin.jvm.functions.Function0 supplier) {
        this.function = supplier;
    }

    @Override
    public final Object invoke(Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return function.invoke();
    }
}
