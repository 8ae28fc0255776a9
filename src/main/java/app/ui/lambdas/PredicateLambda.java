/*
 * Decides whether a value can be saved by delegating to the captured registry, accepting every
 * value when there is no registry.
 */
package app.ui.lambdas;

import app.saveable.StateRegistry;
import kotlin.jvm.functions.Function1;

public final class PredicateLambda implements Function1 {
    public final StateRegistry predicate;

    public PredicateLambda(StateRegistry predicate) {
        this.predicate = predicate;
    }

    @Override
    public Object invoke(Object o) {
        StateRegistry match = predicate;
        // With a null registry any input, null included, yields true.
        if (match != null) {
            return match.canSave(o);
        }
        return true;
    }
}
