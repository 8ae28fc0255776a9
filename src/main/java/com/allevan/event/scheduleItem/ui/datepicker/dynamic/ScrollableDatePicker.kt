package com.allevan.event.scheduleItem.ui.datepicker.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allevan.pax.R
import app.content2.SpacingItemDecoration

/**
 * Custom RecyclerView for the DatePicker to perform certain operations.
 */

class ScrollableDatePicker(
    context: Context,
    attrs: AttributeSet

) : RecyclerView(context, attrs, 0) {

    val linearLayoutManager: LinearLayoutManager
    var itemDecoration: SpacingItemDecoration? = null

    init {
        // The layout manager must come from the XML attrs as a LinearLayoutManager. The cast
        // throws otherwise.
        linearLayoutManager = layoutManager as LinearLayoutManager

        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            linearLayoutManager.setReverseLayout(true)
        }

        // With no animator, notifyItemChanged redraws the selection immediately.
        setItemAnimator(null)
        val horizontalMargin = resources.getDimension(R.dimen.horizontal_margin).toInt()
        setPadding(horizontalMargin, 0, horizontalMargin, 0)
        // Items stay drawn inside the horizontal padding while scrolling.
        clipToPadding = false
    }

    /**
     * Scrolls only when the position is not strictly between the first and last visible items,
     * targeting the neighbouring item toward that edge so the position stays in view.
     */
    override fun smoothScrollToPosition(position: Int) {
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

        // Check if we need to scroll
        if (position > firstVisibleItem && position < lastVisibleItem) return

        // Without an adapter, position itself is the upper clamp.
        val lastIndex = adapter?.let { it.itemCount - 1 } ?: position

        // Example: visible 3..7, position 3 scrolls to 2 and position 8 scrolls to 9, capped at
        // lastIndex.
        val scrollToIndex = if (position <= firstVisibleItem)
            (position - 1).coerceAtLeast(0)
        else
            (position + 1).coerceIn(0, lastIndex)

        super.smoothScrollToPosition(scrollToIndex)
    }
}
