/*
 * Runs two callbacks in order on the same value and returns Unit, discarding both results; if the
 * first throws, the second never runs.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChainedAction implements Function1 {
    public final Function1 first;
    public final Function1 second;

    public ChainedAction(Function1 first, Function1 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        this.first.invoke(value);
        this.second.invoke(value);
        return Unit.INSTANCE;
    }
}
