/*
 * Ignores its argument, which must still unbox as an Integer, and always returns the value given
 * to the constructor.
 */
package app.lazy;

import functions.Consumer;

public final class ConstantLambda implements Consumer {
    public final Object value;

    public ConstantLambda(Object constant) {
        this.value = constant;
    }

    @Override
    public final Object accept(final Object t) {
        ((Integer) t).intValue();
        return value;
    }
}
