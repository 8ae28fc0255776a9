/*
 * Orders widget collection cell layout data by ascending index.
 */
package app.list.serialization

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import java.util.Comparator

/**
 * Compares WidgetCollectionCellLayoutData by index.
 */
internal class WidgetCellLayoutComparator<T> : Comparator<WidgetCollectionCellLayoutData> {

    /**
     * Returns a negative result when o1's index is smaller and zero when the indices are equal, so
     * equal indices keep their order under a stable sort.
     */
    override fun compare(o1: WidgetCollectionCellLayoutData, o2: WidgetCollectionCellLayoutData): Int =
        compareValues(o1.index, o2.index)
}
