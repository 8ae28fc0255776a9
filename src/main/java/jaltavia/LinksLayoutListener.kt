package jaltavia

import android.view.View
import com.allevan.pax.R
import app.content2.SpacingItemDecoration

/**
 * Layout change listener that measures the first item to calculate the spacing between
 * the items of the horizontal scroller.
 */
class LinksLayoutListener(
    private val owner: JaltaViaWidget
) : View.OnLayoutChangeListener {
    /**
     * One-shot: the listener removes itself on the first layout, and spacingApplied keeps the
     * decoration from being added twice.
     */
    override fun onLayoutChange(
        view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        with(owner) {
            // Remove the listener subscribe to listen for the layout changes
            view?.removeOnLayoutChangeListener(this@LinksLayoutListener)
            // Apply the custom spacing configuration for the recycler view
            with(binding.recyclerView) {
                val child = getChildAt(0)
                if (child != null && !spacingApplied) {
                    val minMargin = resources.getDimension(R.dimen.widget_links_collection_min_margin)
                    val itemMargin = (minMargin.toInt() * 2)
                    val itemWidth = child.width
                    // Example: width 1000, paddingStart 20, itemWidth 200, margin 8 gives
                    // itemMargin 16 and itemVisible 80. Then autoWidth 900, itemCount 4, itemSpace
                    // 25, so 40% of a fifth item peeks in.
                    val itemVisible = (itemWidth * 0.4).toInt()
                    val autoWidth = width - itemVisible - paddingStart
                    val itemCount = (autoWidth / (itemMargin + itemWidth)).coerceAtLeast(1)
                    val itemSpace = ((width - (itemWidth * itemCount)) - itemVisible - paddingStart) / itemCount
                    addItemDecoration(SpacingItemDecoration(itemSpace))
                    spacingApplied = true
                }
            }
        }
    }
}
