/*
 * Wraps a collection as a one-argument function that returns a Boolean saying whether the
 * collection contains its argument. The collection is held by reference, so later changes to it
 * affect results.
 */
package util.predicates;

import java.util.Collection;

public final class CollectionContainsPredicate implements kotlin.jvm.functions.Function1 {
    public CollectionContainsPredicate(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.collection.contains(obj);
    }

    public final Collection collection;
}
