/*
 * Builds the reminder picker's view hierarchy in code. inflate creates a title, a subtitle, a
 * radio group and a vertical LinearLayout root, then hands them to the private constructor, so
 * callers reach the views only through the binding's fields.
 */
package com.allevan.event.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The reminder picker's views: a title, a subtitle and the group of interval buttons, in a column. */
class RemindersFragmentBinding private constructor(
    private val rootView: LinearLayout,
    val remindersTitle: TextView,
    val remindersSubtitle: TextView,
    val remindersRadioGroup: RadioGroup,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RemindersFragmentBinding {
            val context = inflater.context
            val title = TextView(context)
            val subtitle = TextView(context)
            // Only the radio group is given a generated view id; the two text views have none.
            val group = RadioGroup(context).apply { id = View.generateViewId() }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The order of the addView calls sets the column order: title, subtitle, then the
                // group.
                addView(title)
                addView(subtitle)
                addView(group)
            }
            return RemindersFragmentBinding(root, title, subtitle, group)
        }
    }
}
