/*
 * A checkable card button that shows a date on two text lines. The init block inflates the card
 * layout, builds the binding, reads the enabled attribute from XML, sets colours and attaches a
 * throttled click listener to the card. setDate fills both lines and the accessibility
 * description. setChecked pushes the value to checkable descendants and refreshes drawable state
 * only when the value changes. The refresh runs onCreateDrawableState, which switches the text
 * styles between checked and unchecked and adds state_checked.
 */
package com.allevan.event.scheduleItem.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import app.di.bindings.EnabledStateAttrs
import androidx.core.graphics.ColorUtils
import app.lorroren.di.ColorResolver
import com.google.android.material.card.MaterialCardView
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import app.textstyle.applyTextStyle
import com.allevan.pax.R
import databinding.DatepickerButtonBinding
import datepicking.DateViewData
import dependencies.AppDependencies
import eventcolors.ScheduleItemColors
import eventfonts.ScheduleItemFonts
import ui.ClickThrottling
import app.ui.list.DatePickerSemanticsLambda

class DatePickerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), Checkable {

    private val binding: DatepickerButtonBinding

    /**
     * Backs isChecked. onCreateDrawableState reads it to add state_checked, and updateTextStyles
     * reads it to pick fonts.
     */
    private var checked: Boolean = false

    init {
        // The layout is inflated without attaching, so the returned view is its root card, which
        // is then added by hand. The cast to MaterialCardView below depends on that root type.
        val view = LayoutInflater.from(context).inflate(R.layout.datepicker_button, this, false)
        addView(view)
        val bottomLine = ViewBindings.findChildViewById<CheckedTextView>(view, R.id.bottomLine)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bottomLine))
        val card = view as MaterialCardView
        val topLine = ViewBindings.findChildViewById<CheckedTextView>(view, R.id.topLine)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topLine))
        binding = DatepickerButtonBinding(card, bottomLine, card, topLine)

        // When the attribute is absent, the current isEnabled is kept. The typed array is recycled
        // inside the block, after the read.
        context.theme.obtainStyledAttributes(attrs, EnabledStateAttrs.ENABLED, 0, 0).apply {
            isEnabled = getBoolean(0, isEnabled)

            recycle()
        }

        val buttonColors = ScheduleItemColors.current.datePickerButton
        // Both text lines share one colour value taken from the button's text colours.
        val black = buttonColors.text.stateList()

        binding.topLine.setTextColor(black)
        binding.bottomLine.setTextColor(black)

        // The themed button background is composited over the scope's resolved background. The
        // resolved colour falls back to the default date picker button background.
        card.setCardBackgroundColor(
            ColorUtils.compositeColors(
                buttonColors.background(),
                ColorResolver.resolveColor(
                    AppDependencies.instance(),
                    buttonColors.colorScope.keyPath("background"),
                    ScheduleItemColors.defaults.datePicker.buttonBackground
                )
            )
        )

        // The 1000 argument sets the throttle interval for card clicks, so repeated taps within it
        // are not all forwarded.
        ClickThrottling.setThrottledClickListener(card, 1000, DatePickerSemanticsLambda(this, 1)::invoke)

        // This applies the unchecked styles up front. Later changes arrive through
        // onCreateDrawableState.
        updateTextStyles()
        isClickable = true
        isFocusable = true
    }

    fun setDate(dateViewData: DateViewData) {
        binding.topLine.text = dateViewData.topLine
        binding.bottomLine.text = dateViewData.bottomLine

        binding.root.contentDescription = dateViewData.contentDescription
    }

    /**
     * Descendants are updated on every call, even when the value is unchanged. Only a real change
     * refreshes drawable state, and that refresh is what restyles the text.
     */
    override fun setChecked(checked: Boolean) {
        setCheckedRecursively(this, checked)

        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    /**
     * The text is restyled on every drawable-state rebuild. One extra slot is requested so
     * state_checked fits when it is merged in.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        updateTextStyles()

        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }

        return drawableState
    }

    override fun isChecked(): Boolean = checked

    override fun toggle() = setChecked(!checked)

    fun updateTextStyles() {
        val fonts = ScheduleItemFonts.current.datePicker.button

        // Checked uses captionL as the top-line fallback and unchecked uses captionS. The bottom
        // line falls back to titleS in both cases, though each state resolves its own style.
        if (checked) {
            binding.topLine.applyTextStyle(fonts.checked.resolveTextStyle("topLine", TextStyleSpec.Base.captionL))
            binding.bottomLine.applyTextStyle(fonts.checked.resolveTextStyle("bottomLine", TextStyleSpec.Base.titleS))
        } else {
            binding.topLine.applyTextStyle(fonts.unchecked.resolveTextStyle("topLine", TextStyleSpec.Base.captionS))
            binding.bottomLine.applyTextStyle(fonts.unchecked.resolveTextStyle("bottomLine", TextStyleSpec.Base.titleS))
        }
    }

    private companion object {
        /**
         * A single-entry state set, merged into the drawable state only while the button is
         * checked.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

        // Applies the checked state to every checkable descendant of the group
        @JvmStatic
        fun setCheckedRecursively(group: ViewGroup, checked: Boolean) {
            group.children.filterIsInstance<Checkable>().forEach { it.isChecked = checked }
            group.children.filterIsInstance<ViewGroup>().forEach { setCheckedRecursively(it, checked) }
        }
    }
}
