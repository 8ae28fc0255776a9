/*
 * Sorts IndexedItem values in ascending order of their index.
 */
package app.ui.lambdas;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class IndexComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        IndexedItem a = (IndexedItem) o1;
        IndexedItem b = (IndexedItem) o2;

        int indexA = a.getIndex();
        int indexB = b.getIndex();

        // Yields -1, 0 or 1; indices 3 and 7 give -1.
        return Intrinsics.compare(indexA, indexB);
    }
}
