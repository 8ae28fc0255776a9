package app.callbacks;

import core.Unit;
import functions.Consumer;

public final class ChainedAction implements Consumer {
    public final Consumer first;
    public final Consumer second;

    public ChainedAction(Consumer first, Consumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        // first always runs before second. If first throws, second is not invoked.
        this.first.invoke(value);
        this.second.invoke(value);
        return Unit.INSTANCE;
    }
}
