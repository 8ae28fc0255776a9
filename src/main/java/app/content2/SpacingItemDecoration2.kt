/*
 * Gives every RecyclerView item equal left and right insets, plus a top gap that separates it from
 * the item above.
 */
package app.content2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration2(
    private val topSpacing: Int,
    private val sideSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = sideSpacing
        outRect.right = sideSpacing

        // No top spacing above the first item
        if (parent.getChildAdapterPosition(view) != 0) {
            // With topSpacing 8, the item at position 1 gets a top offset of 8, while position 0
            // keeps 0.
            outRect.top = topSpacing
        }
    }
}
