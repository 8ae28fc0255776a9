/*
 * Draws a drawable along the bottom of each list item and reserves room for it. getItemOffsets and
 * onDraw both consult shouldDecorate, so subclasses override that one method to skip items
 * consistently for both spacing and drawing.
 */
package app.content2

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

open class ItemDividerDecoration(info: DividerInfo) : RecyclerView.ItemDecoration() {
    /**
     * The drawable is copied through its constant state and mutated so the setBounds calls in
     * onDraw do not change a drawable shared elsewhere. A drawable without a constant state is
     * replaced by an empty GradientDrawable.
     */
    val info = DividerInfo(
        drawable = info.drawable.constantState?.newDrawable()?.mutate() ?: GradientDrawable(),
        includeLast = info.includeLast,
        heightDp = info.heightDp,
    )

    open fun shouldDecorate(parent: RecyclerView, child: View): Boolean = true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (shouldDecorate(parent, view)) {
            // The bottom offset equals the drawable's intrinsic height, which is the same height
            // onDraw uses for the divider.
            outRect.set(0, 0, 0, info.drawable.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val start: Int
        val end: Int

        // When the list clips to its padding, dividers are confined to the padded area.
        if (parent.clipToPadding) {
            start = parent.paddingLeft
            end = parent.width - parent.paddingRight
            canvas.clipRect(
                start,
                parent.paddingTop,
                end,
                parent.height - parent.paddingBottom,
            )
        } else {
            start = 0
            end = parent.width
        }

        with(info) {
            val drawable = drawable
            // heightDp must be non-null here or this line throws. After dpToPx it insets the
            // divider from both the left and right edges.
            val dividerSpacing = heightDp!!.dpToPx()
            val leftBound = start + dividerSpacing
            val rightBound = end - dividerSpacing
            // With 5 children and includeLast false, this gives 3, and the loop visits children 0
            // to 3, skipping the last. With includeLast true it gives 4, and the loop covers all
            // five.
            val itemToCheckCount = parent.childCount - if (includeLast) 1 else 2

            for (i in 0..itemToCheckCount) {
                val child = parent.getChildAt(i)
                if (shouldDecorate(parent, child)) {
                    val bounds = Rect()
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // Adding translationY keeps the divider attached to an item while it animates.
                    val bottom = bounds.bottom + child.translationY.roundToInt()
                    drawable.setBounds(leftBound, bottom - drawable.intrinsicHeight, rightBound, bottom)
                    drawable.draw(canvas)
                }
            }
        }
    }

    open class DividerInfo(
        val drawable: Drawable,
        val includeLast: Boolean,
        val heightDp: Int?,
    )
}
