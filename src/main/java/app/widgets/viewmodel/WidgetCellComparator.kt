/*
 * Orders cell layout data by ascending index, so sorting with it places cells in index order.
 */
package app.widgets.viewmodel

import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import java.util.Comparator

internal class WidgetCellComparator : Comparator<WidgetCollectionCellLayoutData> {

    override fun compare(o1: WidgetCollectionCellLayoutData, o2: WidgetCollectionCellLayoutData): Int {
        // Equal indices compare as 0, so a stable sort keeps such cells in their incoming order.
        return compareValues(o1.index, o2.index)
    }
}
