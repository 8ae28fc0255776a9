/*
 * A row of up to five DatePickerButtons, one per date. Construction fails if any of radio_1 to
 * radio_5 is missing from the layout. setDates stores the list and hides every button. It then
 * fills and shows one button per date, in child order, and calls selectDate. selectDate checks
 * each button by comparing the date at its index with the selected date. The listener is only
 * stored here; the per-button click actions receive this picker and the button's date.
 */
package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import app.callbacks.SequenceOrDatePickAction
import com.allevan.pax.R
import app.ui.binding.LinearLayoutBinding
import datepicking.DateChangeListener
import datepicking.DatePicker
import datepicking.DateViewData
import eventcolors.ScheduleItemColors
import java.time.ZonedDateTime
import ui.ClickThrottling

class FiniteDatePicker(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), DatePicker {

    private val binding: LinearLayoutBinding
    /**
     * Indices match the order of the buttons, so selectDate can map a button position to its date.
     */
    private var dates: List<DateViewData> = listOf()
    @JvmField
    var dateChangeListener: DateChangeListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.date_picker_finite, this, false)
        addView(view)
        val layout = view as LinearLayout
        // This only checks that the five buttons exist and picks the first missing id. The buttons
        // themselves are found again later by scanning the children.
        val missingId = when {
            ViewBindings.findChildViewById<DatePickerButton>(view, R.id.radio_1) == null -> R.id.radio_1
            ViewBindings.findChildViewById<DatePickerButton>(view, R.id.radio_2) == null -> R.id.radio_2
            ViewBindings.findChildViewById<DatePickerButton>(view, R.id.radio_3) == null -> R.id.radio_3
            ViewBindings.findChildViewById<DatePickerButton>(view, R.id.radio_4) == null -> R.id.radio_4
            ViewBindings.findChildViewById<DatePickerButton>(view, R.id.radio_5) == null -> R.id.radio_5
            else -> 0
        }
        if (missingId != 0) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = LinearLayoutBinding(layout)

        binding.root.setBackgroundColor(ScheduleItemColors.current.datePickerButton.background())
    }

    override fun setDates(dates: ArrayList<*>, selectedDate: ZonedDateTime) {
        // Every element must be a DateViewData. The cast is unchecked, so a wrong element type
        // only fails when that element is used.
        this.dates = dates as List<DateViewData>

        val contentWrapper = binding.root
        val datePickerAllButtons = contentWrapper.children.filterIsInstance<DatePickerButton>().toList()
        // Hiding every button first keeps leftovers from a longer earlier list hidden.
        datePickerAllButtons.forEach { it.visibility = View.GONE }

        // Dates past the button count are skipped. For example, seven dates with five buttons
        // shows only the first five.
        this.dates.forEachIndexed { index, data: DateViewData ->
            if (index < datePickerAllButtons.size) {
                datePickerAllButtons[index].apply {
                    setDate(data)
                    visibility = View.VISIBLE
                    setChecked(false)
                    // Each shown button gets a throttled click action bound to its own date and to
                    // this picker.
                    ClickThrottling.setThrottledClickListener(this, 1000, SequenceOrDatePickAction(1, this@FiniteDatePicker, data)::invoke)
                }
            }
        }

        // Selection runs after every button is filled, so the checks follow the new list.
        selectDate(selectedDate)
    }

    override fun selectDate(selectedDate: ZonedDateTime) {
        val contentWrapper = binding.root
        val datePickerAllButtons = contentWrapper.children.filterIsInstance<DatePickerButton>().toList()
        datePickerAllButtons.forEachIndexed { index, button ->
            button.setChecked(dates.getOrNull(index)?.date == selectedDate)
        }
    }

    override fun setDateChangeListener(listener: DateChangeListener) {
        dateChangeListener = listener
    }

    companion object {
        const val FIRST_INDEX = 0
    }
}
