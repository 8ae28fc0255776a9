/*
 * Builds an ItemStateHolder from the captured registry and holder plus the incoming map of
 * restored values.
 */
package app.ui.lambdas;

import java.util.Map;

import app.saveable.StateHolder;
import app.saveable.StateRegistry;
import kotlin.jvm.functions.Function1;

public final class MapFactoryLambda implements Function1 {
    public final StateRegistry predicate;
    public final StateHolder factory;

    public MapFactoryLambda(StateRegistry predicate, StateHolder factory) {
        this.predicate = predicate;
        this.factory = factory;
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast unchecked to Map; a non-Map fails here.
        Map scope = (Map) o;
        return new ItemStateHolder(predicate, scope, factory);
    }
}
