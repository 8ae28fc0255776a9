package app.activities

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Scrolling is off until scrollEnabled is set to true. After that, the orientation still limits
 * which axis scrolls.
 */
class ScrollControlLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    var scrollEnabled: Boolean = false

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
