package app.content2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * A list's row separator: its colour, whether the last row gets one too, and its start inset in dp.
 */
data class ColorDivider(
    @ColorInt val color: Int,
    val showAfterLast: Boolean,
    val insetStartDp: Int,
)

/** Draws a one-pixel [ColorDivider] line under each row (not under the last unless configured). */
class ColorDividerItemDecoration(private val divider: ColorDivider) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = divider.color }

    private fun hasDivider(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        return divider.showAfterLast || position < count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(view, parent)) 1 else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val inset = divider.insetStartDp * parent.resources.displayMetrics.density
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent)) continue
            val y = child.bottom.toFloat()
            canvas.drawRect(child.left + inset, y, child.right.toFloat(), y + 1, paint)
        }
    }
}
