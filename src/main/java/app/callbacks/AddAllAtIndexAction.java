/*
 * Inserts the held items into the list given to invoke, starting at the held index, and returns
 * whether that list changed.
 */
package app.callbacks;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class AddAllAtIndexAction implements Function1 {
    public final int index;
    public final Collection items;

    public AddAllAtIndexAction(int index, Collection items) {
        this.index = index;
        this.items = items;
    }

    @Override
    public final Object invoke(Object value) {
        // An index outside 0..size of the list makes List.addAll throw IndexOutOfBoundsException.
        return Boolean.valueOf(((List) value).addAll(this.index, this.items));
    }
}
