/*
 * Subcompose measure callback that wraps the scope with the item content factory and delegates
 * measuring to the list measure policy.
 */
package app.ui.lambdas;

import app.subcompose.SubcomposeScope;
import app.unit.LayoutConstraints;
import kotlin.jvm.functions.Function2;

public final class FactoryMeasureFunction2 implements Function2 {
    public final ItemContentFactory factory;
    public final ListMeasurePolicy sink;

    public FactoryMeasureFunction2(ItemContentFactory factory, ListMeasurePolicy sink) {
        this.factory = factory;
        this.sink = sink;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        SubcomposeScope context = (SubcomposeScope) o;
        LayoutConstraints constraints = (LayoutConstraints) o1;

        ItemMeasureScope wrapper = new ItemMeasureScope(factory, context);
        // Constraints are unpacked to their raw long before the policy sees them.
        long rawConstraints = constraints.value;

        return sink.measure(wrapper, rawConstraints);
    }
}
