/*
 * Extends the divider decoration for lists that mix widget-collection cells with other items.
 * Widget cells never get a divider and instead receive fixed top and bottom offsets. Other items
 * get the base divider unless the next adapter item has view type 999999.
 */
package app.content2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allevan.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCell
import com.allevan.pax.R
import app.content2.ItemDividerDecoration.DividerInfo as WidgetDividerInfo

class WidgetSpacingDecoration(info: WidgetDividerInfo) : ItemDividerDecoration(info) {

    val useZeroMargin: Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Widget cells fail shouldDecorate, so the base sets no bottom offset for them. Their
        // vertical offsets come only from the margin below.
        super.getItemOffsets(outRect, view, parent, state)

        val cell = parent.findContainingItemView(view)?.let(parent::getChildViewHolder)
        if (cell is WidgetCollectionCell) {
            // With useZeroMargin true, widget cells get zero top and bottom offset.
            val margin = if (useZeroMargin) 0 else view.resources.getDimensionPixelSize(R.dimen.widget_min_margin)
            outRect.top = margin
            outRect.bottom = margin
        }
    }

    override fun shouldDecorate(parent: RecyclerView, child: View): Boolean {
        val hostingViewHolder = parent.findContainingItemView(child)?.let(parent::getChildViewHolder)
        val nextType = try {
            // Reads the view type of the item after this child. The result is -1 when there is no
            // adapter, or when the adapter throws IndexOutOfBoundsException for that position.
            parent.adapter?.getItemViewType(parent.getChildAdapterPosition(child) + 1) ?: -1
        } catch (e: IndexOutOfBoundsException) {
            -1
        }

        // No divider when the following item has view type 999999
        return hostingViewHolder !is WidgetCollectionCell && nextType != 999999
    }
}
