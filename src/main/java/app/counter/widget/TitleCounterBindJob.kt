/*
 * Reads the counter's current value in the caller's coroutine context, then switches to the main
 * dispatcher to style and fill the widget's counter text, because Android views may only be
 * changed on the main thread; a null counter leaves the view untouched.
 */
package app.counter.widget

import app.widgets.WidgetTextStyles
import com.allevan.lorroren.color.WidgetColors
import com.allevan.lorroren.counter.Counter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TitleCounterBindJob(
    private val widget: TitleCounterWidgetLayout,
    private val counter: Counter<*>?,
    private val textStyle: WidgetTextStyles.TitleCounter,
    private val colorScheme: WidgetColors.TitleCounter
) {

    suspend fun run() {
        val title = widget.binding.counterText

        if (counter == null) {
            return
        }

        // The cast throws ClassCastException if the counter creates anything other than an Int.
        val count = counter.create() as Int

        withContext(Dispatchers.Main) {
            TitleCounterColorJob(title, textStyle, count, colorScheme).run()
        }
    }
}
