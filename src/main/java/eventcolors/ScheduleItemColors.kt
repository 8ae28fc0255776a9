package eventcolors

import android.content.res.ColorStateList
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import dependencies.AppDependencies

/**
 * The schedule's colours (theme keys under "event.schedule"): the day picker's buttons under `datePickerButton`
 * (`background`, `text`, `checkedText`) and the one-day picker's under `oneDayDatePicker` (`background`, `label`).
 */
class ScheduleItemColors private constructor() : BackgroundColorScope(Event) {
    override fun scopeName(): String = "schedule"

    val datePickerButton = DatePickerButton(this)
    val oneDayDatePicker: ColorScope = object : ColorScope(this@ScheduleItemColors) {
        override fun scopeName(): String = "oneDayDatePicker"
    }

    class DatePickerButton(parent: ColorScope) : BackgroundColorScope(parent) {
        override fun scopeName(): String = "datePickerButton"

        /** The scope its keys are read under. */
        val colorScope: ColorScope get() = this

        override val defaultColor get() = defaults.datePicker.buttonBackground

        fun background(): Int = backgroundColor

        /** The text colours: `checkedText` on the picked day's button, `text` on the others. */
        val text = Text()

        inner class Text {
            fun stateList(): ColorStateList {
                val container = AppDependencies.instance()
                val checked = ColorResolver.resolveColor(container, keyPath("checkedText"), defaults.datePicker.checkedText)
                val unchecked = ColorResolver.resolveColor(container, keyPath("text"), defaults.datePicker.label)
                return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(checked, unchecked))
            }
        }
    }

    private object Event : ColorScope(null) {
        override fun scopeName(): String = "event"
    }

    /** The day pickers' colours where the content names none (light, dark). */
    class DatePickerDefaults {
        val background = Color(0xFFFFFFFF.toInt(), 0xFF000000.toInt())
        val buttonBackground = Color(0xFFEEEEEE.toInt(), 0xFF424242.toInt())
        val label = Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt())
        val checkedText = Color(0xFF1565C0.toInt(), 0xFF90CAF9.toInt())
    }

    object Defaults {
        val datePicker = DatePickerDefaults()
    }

    companion object {
        val current = ScheduleItemColors()
        val defaults = Defaults
    }
}
