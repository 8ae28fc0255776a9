/*
 * Shows a horizontal, scrollable row of date buttons and tracks which one is selected. setDates
 * hands the adapter the dates plus a DatePickerShowAction built from this picker and the initial
 * date. setDateChangeListener turns the caller's listener into the adapter's click callback.
 * selectDate marks the matching date, redraws the old and new entries, and after a short delay
 * resets the spacing between items and scrolls the date into view.
 */
package com.allevan.event.scheduleItem.ui.datepicker.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.allevan.pax.R
import datepicking.DateChangeListener
import datepicking.DatePicker
import datepicking.DateViewData
import datepicker.DatePickerAdapter
import datepicker.DatePickerDiffCallback
import datepicker.DatePickerShowAction
import datepicker.DateSelectedCallback
import app.content2.SpacingItemDecoration
import java.time.ZonedDateTime
import kotlin.math.abs
import kotlin.math.truncate
import eventcolors.ScheduleItemColors

/**
 * A DatePicker implementation that allows a changing amount of dates.
 */
class DynamicDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DatePicker {

    @JvmField
    val scrollPicker: ScrollableDatePicker
    private val adapter: DatePickerAdapter = DatePickerAdapter(DatePickerDiffCallback())

    init {

        LayoutInflater.from(context).inflate(R.layout.date_picker_dynamic, this)

        scrollPicker = findViewById(R.id.scrolling_datepicker_rv)
            ?: throw NullPointerException("Missing required view with ID: " + context.resources.getResourceName(R.id.scrolling_datepicker_rv))

        setBackgroundColor(ScheduleItemColors.current.datePickerButton.background())
        scrollPicker.adapter = adapter
    }

    override fun selectDate(date: ZonedDateTime) {
        // ZonedDateTime equality also compares offset and zone, so the date must match an item's
        // zone exactly to be found.
        val index = adapter.run {
            currentList.indexOfFirst {
                it.date == date
            }
        }

        val previousIndex = adapter.selectedIndex
        adapter.apply {
            // The previous index is refreshed so it redraws as unselected, and the new one so it
            // redraws as selected.
            notifyItemChanged(previousIndex)
            selectedIndex = index
            notifyItemChanged(index)
        }

        // The width is read when this runnable runs, 100 ms later, not when selectDate is called.
        scrollPicker.postDelayed({
            val calculateSize = scrollPicker.resources.getDimension(R.dimen.datepickerbutton_width).toDouble()
            // For example, with width 1000, button width 100 and start padding 40: maxSize = 893,
            // 8 items fit, and the spacing is |893 - 800| / 8 = 11.6, which becomes 11.
            val maxSize = scrollPicker.width - 0.67 * calculateSize - scrollPicker.paddingStart
            var amountOfItems = truncate(maxSize / calculateSize)

            var validLength = true

            // If fewer than four buttons fit, four are assumed and the spacing is set to zero.
            if (amountOfItems < 4) {
                validLength = false
                amountOfItems = 4.0
            }

            val endPadding: Double = if (!validLength) 0.0 else abs(maxSize - calculateSize * amountOfItems) / amountOfItems

            // The previous decoration is removed so spacing does not pile up across repeated
            // selectDate calls.
            scrollPicker.itemDecoration?.let { scrollPicker.removeItemDecoration(it) }

            val newPadding = SpacingItemDecoration(endPadding.toInt())
            scrollPicker.addItemDecoration(newPadding)
            scrollPicker.itemDecoration = newPadding

            scrollPicker.smoothScrollToPosition(index)
        }, 100)
    }

    override fun setDates(dates: ArrayList<*>, selectedDate: ZonedDateTime) {
        val dateListener = DatePickerShowAction(this, selectedDate)
        adapter.selectionListener = dateListener
        // The cast is unchecked, so the list must hold DateViewData items.
        adapter.submitList(dates as List<DateViewData>)
    }

    override fun setDateChangeListener(listener: DateChangeListener) {
        val dateListener = DateSelectedCallback(listener, this)
        adapter.clickListener = dateListener
    }

    /* CLASSES */

    /**
     * Runnable that scrolls the date picker to the given position.
     */
    class ScrollToPositionRunnable constructor(
        private val picker: DynamicDatePicker,
        private val position: Int
    ) : Runnable {

        /**
         * This goes through the picker's override, which skips scrolling when the position is
         * already strictly between the visible edges.
         */
        override fun run() {
            picker.scrollPicker.smoothScrollToPosition(position)
        }
    }

    /* COMPANION */

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
