package inbox.ui

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the topmost row's section over the top of the list; the next section's
 * header pushes it up as it arrives.
 */
class StickyHeaderDecoration(
    private val parent: RecyclerView,
    private val provider: Provider,
) : RecyclerView.ItemDecoration() {

    interface Provider {
        /** The position of the header of [position]'s section, or -1 when there is none. */
        fun headerPositionFor(position: Int): Int

        fun isHeader(position: Int): Boolean

        /** The header view of [headerPosition], bound, inside [parent]. */
        fun headerView(headerPosition: Int, parent: RecyclerView): View
    }

    override fun onDrawOver(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        val top = recyclerView.getChildAt(0) ?: return
        val position = recyclerView.getChildAdapterPosition(top)
        if (position == RecyclerView.NO_POSITION) return
        val headerPosition = provider.headerPositionFor(position)
        if (headerPosition < 0) return
        val header = provider.headerView(headerPosition, recyclerView)
        measure(header, recyclerView)
        // The next section's header, when it touches the sticky one, pushes it up.
        val next = (1 until recyclerView.childCount).asSequence()
            .map { recyclerView.getChildAt(it) }
            .firstOrNull { child ->
                val childPosition = recyclerView.getChildAdapterPosition(child)
                childPosition != RecyclerView.NO_POSITION && provider.isHeader(childPosition) && child.top < header.height
            }
        val offset = next?.let { (it.top - header.height).toFloat() } ?: 0f
        canvas.save()
        canvas.translate(0f, offset)
        header.draw(canvas)
        canvas.restore()
    }

    private fun measure(view: View, recyclerView: RecyclerView) {
        val width = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(width, recyclerView.paddingLeft + recyclerView.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(height, recyclerView.paddingTop + recyclerView.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
