/*
 * Shows a single date as a full-style text label. The init block inflates the layout and resolves
 * a TimeZoneProvider from AppDependencies. It also sets the background and label colours, each
 * with a default fallback, and applies the label text style. setDates formats only the first date
 * in the provider's zone. Selection and the date change listener have no effect here.
 */
package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import app.textstyle.applyTextStyle
import com.allevan.pax.R
import app.ui.binding.FrameTextViewBinding
import datetime.formatDateTime
import datepicking.DateChangeListener
import datepicking.DatePicker
import datepicking.DateViewData
import dependencies.AppDependencies
import eventcolors.ScheduleItemColors
import eventfonts.ScheduleItemFonts
import resolution.Resolution
import parameters.ArgsHolder
import app.timezone.TimeZoneProvider
import java.time.ZonedDateTime
import java.time.format.FormatStyle

class OneDayDatePicker(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    DatePicker {

    private val binding: FrameTextViewBinding

    /**
     * Resolved once during construction. Its zone id is read on each setDates call.
     */
    private val timeZoneProvider: TimeZoneProvider

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.date_one_day, this, false)
        addView(view)
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.singleDateTv)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.singleDateTv))
        val layout = view as FrameLayout
        binding = FrameTextViewBinding(layout, title)

        // The provider is resolved with no extra arguments. The unwrapped result is cast, so any
        // other type throws a ClassCastException.
        val args = arrayOf<Any>()
        timeZoneProvider = Resolution.unwrap(
            AppDependencies.instance().resolve(TimeZoneProvider::class, Unit, ArgsHolder(*args))
        ) as TimeZoneProvider

        val colors = ScheduleItemColors.current
        // The background and label colours each resolve from their own key in the one-day picker
        // scope. Each falls back to a date picker default.
        layout.setBackgroundColor(
            ColorResolver.resolveColor(
                AppDependencies.instance(),
                colors.oneDayDatePicker.keyPath("background"),
                ScheduleItemColors.defaults.datePicker.background
            )
        )
        title.setTextColor(
            ColorResolver.resolveColor(
                AppDependencies.instance(),
                colors.oneDayDatePicker.keyPath("label"),
                ScheduleItemColors.defaults.datePicker.label
            )
        )
        title.applyTextStyle(
            ScheduleItemFonts.current.datePicker.oneDay.resolveTextStyle("label", TextStyleSpec.Base.titleS)
        )
    }

    /**
     * Nothing changes on selection, since the label only ever shows the first date.
     */
    override fun selectDate(selectedDate: ZonedDateTime) {
    }

    override fun setDates(dates: ArrayList<*>, selectedDate: ZonedDateTime) {
        // An empty list leaves the previous text in place. Only the first element is read, so
        // three dates show just the first.
        if (dates.isNotEmpty()) {
            val date = (dates[0] as DateViewData).date

            // Formatted in FULL style in the provider's current zone id, so the text depends on
            // that zone rather than the date's own zone.
            binding.title.text = formatDateTime(date, FormatStyle.FULL, null, timeZoneProvider.getZoneId())
        }
    }

    override fun setDateChangeListener(listener: DateChangeListener) {
        // Do nothing
    }
}
