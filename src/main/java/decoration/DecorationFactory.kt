package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a collection's rows: [innerSpacing] pixels between neighbouring items, rows of
 * [columns] items (one when null); no spacing when [innerSpacing] is null.
 */
class DecorationFactory(
    private val columns: Int?,
    private val innerSpacing: Int?,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = innerSpacing ?: return
        val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val perRow = (columns ?: 1).coerceAtLeast(1)
        val column = position % perRow
        // Each item of a row takes its share of the gaps between the row's items.
        outRect.left = column * spacing / perRow
        outRect.right = spacing - (column + 1) * spacing / perRow
        if (position >= perRow) outRect.top = spacing
    }
}
