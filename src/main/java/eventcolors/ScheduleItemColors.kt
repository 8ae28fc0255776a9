package eventcolors

import android.content.res.ColorStateList
import app.lorroren.di.ColorResolver
import com.allevan.lorroren.color.BackgroundColorScope
import com.allevan.lorroren.color.Color
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.DefaultColors
import dependencies.AppDependencies
import androidx.compose.ui.graphics.Color as ComposeColor
import theme.providers.ColorStateFactory

/**
 * The schedule's colours (theme keys under "event.schedule"): the day picker's buttons under `datePickerButton`
 * (`background`, `text`, `checkedText`) and the one-day picker's under `oneDayDatePicker` (`background`, `label`); the
 * timeline's under `timeline`.
 */
class ScheduleItemColors private constructor() : BackgroundColorScope(Event) {
    override fun scopeName(): String = "schedule"

    val datePickerButton = DatePickerButton(this)
    val oneDayDatePicker: ColorScope = object : ColorScope(this@ScheduleItemColors) {
        override fun scopeName(): String = "oneDayDatePicker"
    }

    val timeline = Timeline(this)

    /**
     * The timeline: the hour labels (`label`), the event rows' texts (`primary.{title,subtitle}`, on a row in My Schedule
     * `secondary.{title,subtitle}`), a row's `accent` (its border) and its background (`item.{normal,pressed,selected}`).
     */
    class Timeline(parent: ColorScope) : ColorScope(parent) {
        override fun scopeName(): String = "timeline"

        val primary = Texts(this, "primary")
        val secondary = Texts(this, "secondary")

        fun accent(): Int = ColorResolver.resolveColor(AppDependencies.instance(), keyPath("accent"), defaultColors.highlights.accent)

        val item: ColorStateFactory = object : ColorStateFactory(this@Timeline, 0) {
            override fun scopeName(): String = "item"
            override val normal: Color get() = defaultColors.backgrounds.neutral
            override val selected: Color get() = defaultColors.highlights.accent
            override val pressed: Color get() = defaultColors.highlights.accent
            override val normalSource: () -> Long = { ComposeColor(normal.toArgb()).value.toLong() }
            override val selectedSource: () -> Long = { ComposeColor(selected.toArgb()).value.toLong() }
        }
    }

    class Texts(parent: ColorScope, private val name: String) : ColorScope(parent) {
        override fun scopeName(): String = name

        /** The colour under [key] here, else [default]. */
        fun color(key: String, default: DefaultColors.() -> Color): Int =
            ColorResolver.resolveColor(AppDependencies.instance(), keyPath(key), defaultColors.default())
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
