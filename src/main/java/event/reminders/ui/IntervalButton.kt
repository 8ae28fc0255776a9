package event.reminders.ui

import android.content.Context
import android.view.View
import android.widget.RadioButton

/** An interval choice: its lead time in seconds (-1: opt out) and its label. */
data class RadioButtonData(val value: Int, val label: String)

/** A radio button of the reminder picker, carrying its interval. */
class IntervalButton(context: Context) : RadioButton(context) {
    var interval: RadioButtonData? = null
        private set

    fun setup(data: RadioButtonData) {
        interval = data
        id = View.generateViewId()
        tag = "reminder_interval_${data.value}"
        text = data.label
    }
}
