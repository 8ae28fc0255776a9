/*
 * Orders PrioritizedItem values by priority from highest to lowest.
 */
package app.ui.lambdas;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class DescendingKeyComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        // Operands are swapped, so priorities 5 and 2 give 5 first.
        return Intrinsics.compare(((PrioritizedItem) o1).priority, ((PrioritizedItem) o).priority);
    }
}
