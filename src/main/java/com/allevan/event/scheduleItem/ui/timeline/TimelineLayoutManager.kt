/*
 * Lays out adapter items at their precomputed content-space bounds on a two-dimensional canvas
 * that can scroll both ways. scrollOffset holds the current scroll. Each scroll call clamps the
 * delta, shifts the affected children, and then calls layoutVisibleItems, which scraps every view
 * and re-adds only those whose scroll-adjusted bounds meet the viewport. Items flagged
 * stickyHorizontal or stickyVertical are shifted by the scroll on that axis, and items without the
 * flag keep a fixed screen position there. Stage rows pin below the header until the next stage
 * pushes them up. Scrolling does nothing until the first non-empty layout sets layoutReady and
 * stores the recycler.
 */
package com.allevan.event.scheduleItem.ui.timeline

import android.graphics.Point
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import com.allevan.event.scheduleItem.ui.timeline.TimelineAdapter.ItemType.STAGE
import dependencies.AppDependencies
import container.Container
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import mvi.MviViewCallback

class TimelineLayoutManager(
    private val adapter: TimelineAdapter,
    private val callback: MviViewCallback,
) : RecyclerView.LayoutManager() {

    /**
     * Holds the content position of the viewport's top-left corner. layoutVisibleItems clamps it
     * on every pass to the range from 0 to content size plus padding minus view size.
     */
    private val scrollOffset = Point(0, 0)

    /**
     * Scroll calls return 0 while this is false. Detaching resets it, so callback.onReady fires
     * again after the view is re-attached and laid out.
     */
    private var layoutReady: Boolean = false
    /**
     * Kept so restoreScrollPosition can scroll outside a layout pass. It is null before the first
     * layout and after detach.
     */
    private var recycler: Recycler? = null
    private var contentWidth = 0
    private var contentHeight = 0
    var pendingState: State? = null
    /**
     * Recomputed on each layout: an axis scrolls only when the content is larger than the view.
     * For example, content height 2000 in a 1500 view scrolls vertically.
     */
    private var verticalScrollEnabled = true
    private var horizontalScrollEnabled = true

    override fun canScrollVertically() = verticalScrollEnabled
    override fun canScrollHorizontally() = horizontalScrollEnabled
    override fun generateDefaultLayoutParams() = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    /**
     * A restore that arrives before the first layout finds no recycler, so only pendingState keeps
     * the offsets.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is State) {
            pendingState = state
            restoreScrollPosition(state.xOffset, state.yOffset)
        }
    }

    override fun onDetachedFromWindow(view: RecyclerView?) {
        recycler = null
        layoutReady = false
    }

    override fun onSaveInstanceState(): Parcelable = State(
        xOffset = scrollOffset.x,
        yOffset = scrollOffset.y,
    )

    override fun onLayoutChildren(recycler: Recycler, state: RecyclerView.State) {
        this.recycler = recycler
        contentWidth = adapter.contentWidth
        contentHeight = adapter.contentHeight
        verticalScrollEnabled = contentHeight > height
        horizontalScrollEnabled = contentWidth > width

        // An empty adapter clears the views and leaves layoutReady unchanged, so scrolling stays
        // off until items arrive.
        if (itemCount == 0) {
            // Clear the screen.
            removeAllViews()
        } else {
            layoutVisibleItems(recycler)

            if (!layoutReady) {
                layoutReady = true
                callback.onReady()
            }
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: Recycler,
        state: RecyclerView.State
    ): Int {
        if (!layoutReady) return 0

        // Scrolling down is limited to the remaining content. With content 2000, no padding, view
        // 1500, offset 400 and dy 200, the result is min(200, 100) = 100.
        val maxDeltaY = if (dy > 0) { // Scrolling down
            min(dy, contentHeight + paddingTop + paddingBottom - height - scrollOffset.y)
        } else { // Scrolling up
            // Scrolling up cannot pass 0. With offset 50 and dy -120, the result is -50.
            val scrollOffsetY = scrollOffset.y
            -min(abs(dy), scrollOffsetY)
        }
        // The offset is updated before the children are processed, so the stage calculation below
        // uses the new position.
        scrollOffset.offset(0, maxDeltaY)

        for (childIdx in 0 until childCount) {
            val childView = getChildAt(childIdx) ?: continue

            val position = getPosition(childView)
            val stickyVertical =  scrollOffset.y
            val headerHeight = adapter.headerHeight
            val stickyLine = stickyVertical + headerHeight

            // If the item is a stage, make it stick to the top of the screen.
            adapter.items.get(position)
                ?.takeIf { it.type == STAGE }
                ?.run {
                    // stageItems is keyed by adapter position. The stage's neighbour is found by
                    // its index among the keys, and the last stage uses contentHeight as its
                    // limit.
                    val stages = adapter.stageItems
                    val stageIndex = stages.indexOfKey(position)
                    val nextStageTop = if (stageIndex + 1 == stages.size()) {
                        // There are no more stages.
                        contentHeight
                    } else {
                        stages.get(stages.keyAt(stageIndex + 1)).bounds.top
                    }

                    // By default the stage sticks right below the header.
                    var top = headerHeight
                    val stageTop = stages.get(position).bounds.top
                    // Three cases follow. The stage stays pinned at headerHeight, or it is pushed
                    // up by the next stage, or it scrolls normally. For example, with header 100,
                    // stage height 50, scroll 300 and next stage top 420, the sticky line is 400
                    // and the overlap is 20. That gives top = 100 - 30 = 70, so the stage's bottom
                    // at 120 meets the next stage's screen top, 420 - 300.
                    if (stickyLine > min(nextStageTop - adapter.stageHeight(), contentHeight) ||
                        stageTop > stickyLine
                    ) {
                        if (stickyLine <= min(nextStageTop, contentHeight) &&
                            (nextStageTop - adapter.stageHeight()) <= stickyLine
                        ) {
                            // This stage is in the area where adjacent stages slide up to each other.
                            val overlap = (nextStageTop - stickyLine)
                            top -= adapter.stageHeight() - overlap
                        } else {
                            // This stage is in neither the sticky area, nor the area where adjacent
                            // stages slide up to each other.
                            top = stages.get(position).bounds.top - scrollOffset.y
                        }
                    }

                    childView.top = top
                    childView.bottom = top + adapter.stageHeight()

                    // The screen top is written back into the item's bounds in content
                    // coordinates, as screen top plus scroll. This means stage bounds change as
                    // the user scrolls.
                    bounds.apply {
                        this.top = top + scrollOffset.y
                        this.bottom = this.top + adapter.stageHeight()
                    }
                }
                ?: run {
                    // If the item is not a sticky background view, make
                    // sure it always moves in the opposite direction of the scroll.
                    adapter.items.get(position)
                        ?.takeIf { it.stickyVertical }
                        ?.run { childView.offsetTopAndBottom(-maxDeltaY) }
                            ?: Unit // Make exhaustive.
                }
        }
        // The rebuild repositions every child from the adapter bounds. The returned clamped delta
        // tells RecyclerView how much scroll was consumed.
        layoutVisibleItems(recycler)

        return maxDeltaY
    }

    /**
     * Delegates to a helper so restoreScrollPosition can scroll horizontally without a
     * RecyclerView.State.
     */
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: Recycler,
        state: RecyclerView.State
    ): Int = applyHorizontalScroll(dx, recycler)

    private fun applyHorizontalScroll(
        dx: Int,
        recycler: Recycler,
    ): Int {
        if (!layoutReady) return 0

        val maxDeltaX = if (dx > 0) { // Scrolling right
            // max(0, …) keeps content narrower than the view from producing a negative delta. With
            // content 800 and view 1000, the result is 0.
            min(dx, max(0, contentWidth + paddingLeft + paddingRight - width - scrollOffset.x))
        } else { // Scrolling left
            val scrollOffsetX = scrollOffset.x
            -min(abs(dx), scrollOffsetX)
        }
        scrollOffset.offset(maxDeltaX, 0)


        var childIdx = childCount
        while (childIdx > 0) {
            childIdx--
            val childView = getChildAt(childIdx) ?: continue

            val position = getPosition(childView)

            // If the item is not a sticky background view, make
            // sure it always moves in the opposite direction of the scroll.
            adapter.items.get(position)
                ?.takeIf { it.stickyHorizontal }
                ?.run { childView.offsetLeftAndRight(-maxDeltaX) }
                ?: Unit // Make exhaustive.
        }
        layoutVisibleItems(recycler)

        return maxDeltaX
    }

    /**
     * Restore scroll position with no animation.
     */
    fun restoreScrollPosition(xOffset: Int, yOffset: Int) {
        // Both axes go through the normal clamped scroll path, so a saved offset beyond the
        // current content stops at the edge. The call has no effect before layoutReady.
        val recycler = recycler ?: return

        val deltaY = yOffset - scrollOffset.y
        scrollVerticallyBy(deltaY, recycler, RecyclerView.State())

        val deltaX = xOffset - scrollOffset.x
        applyHorizontalScroll(deltaX, recycler)
    }

    /**
     * Only layout views that are currently in view.
     */
    private fun layoutVisibleItems(recycler: Recycler) {
        val items = adapter.items
        val stageItems = adapter.stageItems
        val headerHeight = adapter.headerHeight

        /*
         * Stage handling.
         */
        val adjustedYOffset = scrollOffset.y + headerHeight
        // Every stage except the last is compared with the stage after it. indexOfKey(keyAt(i)) +
        // 1 is simply i + 1.
        var stageIdx = stageItems.size() - 1
        for (i in 0 until stageIdx) {
            // Get the key of the $i th stage item.
            val stageKey = stageItems.keyAt(i)
            // Get the top of the $i + 1 th stage item
            // (i.e. the `sliding` position of the
            // $i th stage item).
            val nextStageTop = stageItems.get(stageItems.keyAt(stageItems.indexOfKey(stageKey) + 1))
                .bounds.top
            items.get(stageKey)?.bounds?.apply {
                // Once the header line passes the next stage's top, this stage's bounds are moved
                // to sit just above it. With stage height 50 and next top 420, the result is top
                // 370 and bottom 420. The change persists in the adapter's items.
                if (adjustedYOffset > nextStageTop) {
                    top = nextStageTop - adapter.stageHeight()
                    bottom = nextStageTop
                }
            }
        }

        val maxWidth = contentWidth + paddingLeft + paddingRight - width
        // When the content is smaller than the view, maxWidth or maxHeight is negative, and the
        // outer max forces the offset to 0.
        val scrollX = max(0, min(maxWidth, scrollOffset.x))
        val maxHeight = contentHeight + paddingTop + paddingBottom - height
        val scrollY = max(0, min(maxHeight, scrollOffset.y))
        scrollOffset.set(scrollX, scrollY)

        // Find the elements that should be visible in the viewport.
        detachAndScrapAttachedViews(recycler)
        // Items are looked up by index from 0 to items.size(). Missing entries and items whose
        // adjusted bounds do not intersect the viewport rectangle are dropped.
        val shownIndices = (0 until items.size()).mapNotNull { index ->
            items.get(index)?.let { item ->
                val adjusted = Rect(item.bounds).apply {
                    offsetByScroll(item.stickyHorizontal, item.stickyVertical)
                }
                if (Rect(0, 0, width, height).intersects(
                        adjusted.left,
                        adjusted.top,
                        adjusted.right,
                        adjusted.bottom
                    )) {
                    index
                } else {
                    null
                }
            }
        }.toSet()

        // Only measure those that are visible.
        shownIndices
            .forEach {
                if (it > itemCount) return@forEach

                // Get the time slot for the index.
                val item = items.get(it) ?: return@forEach

                // Get view
                val view = try {
                    // If a view cannot be obtained, the error is logged and the whole pass ends,
                    // so the remaining visible items are not added in this layout.
                    recycler.getViewForPosition(it)
                } catch (ex: Throwable) {
                    (AppDependencies.instance() as Container).logger
                        .error("View couldn't be retrieved from RecyclerView")
                    return
                }

                // Prepare the new layout params.
                addView(view, it)
                val adjusted = Rect(item.bounds).apply {
                    offsetByScroll(item.stickyHorizontal, item.stickyVertical)
                }

                // Set the position to the time slot position.
                view.apply {
                    // The frame is set here, measured exactly to the item's bounds, and then laid
                    // out again through layoutDecorated with the same edges.
                    right = adjusted.right
                    left = adjusted.left
                    top = adjusted.top
                    bottom = adjusted.bottom
                }

                // Update all children to it's new sizes (measure normally).
                view.measure(
                    MeasureSpec.makeMeasureSpec(adjusted.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(adjusted.height(), MeasureSpec.EXACTLY),
                )
                // Elevation follows ItemType declaration order, so types declared later draw above
                // earlier ones where they overlap.
                view.elevation = item.type.ordinal.toFloat()

                // Layout with correct decorations.
                layoutDecorated(view, view.left, view.top, view.right, view.bottom)
            }
    }

    /**
     * Padding is always applied, but scroll is subtracted only on the flagged axes. With scroll
     * (200, 300), padding 16, stickyHorizontal only, and bounds at (500, 40), the result is (316,
     * 56).
     */
    private fun Rect.offsetByScroll(stickyHorizontal: Boolean, stickyVertical: Boolean) {
        offset(
            if (stickyHorizontal) -scrollOffset.x + paddingLeft else paddingLeft,
            if (stickyVertical) -scrollOffset.y + paddingTop else paddingTop,
        )
    }

    /**
     * Parcels only the two scroll offsets, writing x and then y.
     */
    data class State(
        val xOffset: Int,
        val yOffset: Int,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(xOffset)
            dest.writeInt(yOffset)
        }

        /**
         * createFromParcel must read in the same order as writeToParcel: x first, then y.
         */
        private class SavedStateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State =
                State(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = SavedStateCreator()
        }
    }

    companion object
}
