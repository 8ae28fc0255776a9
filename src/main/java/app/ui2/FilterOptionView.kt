/*
 * Custom row view for one filter option: it inflates a checkbox and label into itself, styles them
 * from color and text-style registries, and keeps its own checked flag in step with the inner
 * checkbox. Callers set the text through setTitle and the state through the Checkable methods;
 * setChecked pushes the flag to the checkbox and refreshes the drawable state of both views, and
 * onCreateDrawableState adds state_checked so the row's own drawables can react too.
 */
package app.ui2

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.lorroren.di.ColorResolver
import app.ui.bindings.CheckableRowBinding
import com.google.android.material.textview.MaterialTextView
import com.allevan.lorroren.color.ColorRegistry
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleKeys
import com.allevan.pax.R
import dependencies.AppDependencies
import textstyles.TextStyleRegistry
import textstyling.applyTextStyle

/**
 * State set merged into this view's drawable state whenever the row is checked.
 */
private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

internal class FilterOptionView : LinearLayout, Checkable {
    private var checked = false
    private val binding: CheckableRowBinding

    // Throws NullPointerException naming the missing id if the inflated layout lacks the checkbox
    // or the label view.
    constructor(context: Context) : super(context, null) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.filter_option_recycler_item, this)
        val checkBox = ViewBindings.findChildViewById<CheckBox>(this, R.id.filter_item_cb)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.filter_item_cb))
        val labelText = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.filter_item_tv)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.filter_item_tv))

        binding = CheckableRowBinding(this, checkBox, labelText)

        val optionColors = ColorRegistry.filtering.option
        labelText.setTextColor(
            ColorResolver.resolve(
                AppDependencies.module(),
                optionColors.colorPath("name"),
                ColorScope.current().text.primary
            )
        )
        labelText.applyTextStyle(TextStyleRegistry.filtering.option.resolveTextStyle("name", TextStyleKeys.bodyXL))

        val uncheckedDrawable = context.getDrawable(R.drawable.filter_button_item_unchecked)
        val checkedDrawable = context.getDrawable(R.drawable.filter_button_item_checked)

        // The checked state picks the checked drawable and any other state matches the unchecked
        // entry, so the checkbox button image follows its checked flag.
        val stateListDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
            addState(intArrayOf(-android.R.attr.state_checked), uncheckedDrawable)
        }

        checkBox.buttonDrawable = stateListDrawable
        checkBox.buttonTintList = optionColors.interactiveBackgroundEnabled.toColorStateList()
    }

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so state_checked can be merged into the returned array without
        // running out of room.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked

        binding.checkBox.isChecked = checked
        binding.checkBox.refreshDrawableState()
        refreshDrawableState()
    }

    override fun toggle() {
        // Goes through setChecked so toggling also updates the inner checkbox and refreshes
        // drawable state.
        isChecked = !checked
    }

    fun setTitle(title: String) {
        binding.labelText.text = title
    }
}
