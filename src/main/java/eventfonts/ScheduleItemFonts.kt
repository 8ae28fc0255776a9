package eventfonts

import com.allevan.lorroren.textstyle.subsystem.TextStyle
import com.allevan.lorroren.textstyle.subsystem.TextStyleResolver
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import dependencies.AppDependencies
import dependencies.inject

/**
 * The schedule's text styles (theme keys under "event.schedule"): the day picker's buttons under
 * `datePicker.button.{checked,unchecked}` (`topLine`, `bottomLine`) and the one-day picker's under `datePicker.oneDay` (`label`);
 * the timeline's hour labels under `timeline` (`label`) and its event rows under `timeline.primary`, on a row in My
 * Schedule `timeline.secondary` (`title`, `subtitle`).
 */
object ScheduleItemFonts {
    val current = this

    val datePicker = DatePicker

    object DatePicker : Styles(Schedule, "datePicker") {
        val button = Button
        val oneDay = Styles(this, "oneDay")
    }

    val timeline = Timeline

    object Timeline : Styles(Schedule, "timeline") {
        val standardStyles = Styles(this, "primary")
        val highlightStyles = Styles(this, "secondary")
    }

    object Button : Styles(DatePicker, "button") {
        val checked = Styles(this, "checked")
        val unchecked = Styles(this, "unchecked")
    }

    open class Styles(parent: TextStyleSubsystem?, override val key: String) : TextStyleSubsystem(parent) {
        /** The content's style of [field] here, else [default]. */
        fun resolveTextStyle(field: String, default: TextStyleSpec.Base): TextStyle =
            AppDependencies.instance().inject<TextStyleResolver>().resolve(keyPath(field), default)
    }

    private object Schedule : Styles(Styles(null, "event"), "schedule")
}
