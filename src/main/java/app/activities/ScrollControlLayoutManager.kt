/*
 * A non-reversed linear layout manager that scrolls only while scrollEnabled is true and the base
 * manager allows scrolling on that axis.
 */
package app.activities

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ScrollControlLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    /**
     * Starts false, so a new list cannot scroll until this is enabled.
     */
    var scrollEnabled: Boolean = false

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
