/*
 * A stateless singleton that casts a node to ns.b_2 and returns the Iterable from its b().q()
 * chain.
 */
package kotlin.descriptors;

public final class ChildrenSelector implements ru.b_2.b_3 {
    public static final ChildrenSelector INSTANCE = new ChildrenSelector();

    @Override
    public Iterable b(final Object node) {
        return (Iterable) ((ns.b_2) node).b().q();
    }
}
