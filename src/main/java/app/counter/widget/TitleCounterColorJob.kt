/*
 * Styles a counter text view in one pass on the calling thread: it applies the headline text
 * style, picks the text and background-tint colors by whether the count is zero, and then writes
 * the count as text. Each color is looked up by key path in the widget's color scheme through the
 * global resolver, with a default color passed alongside.
 */
package app.counter.widget

import app.lorroren.di.ColorResolver.resolveColor
import dependencies.AppDependencies.instance as globalResolver
import app.textstyle.applyTextStyle
import app.widgets.WidgetTextStyles
import com.google.android.material.textview.MaterialTextView
import com.allevan.lorroren.color.ColorScope
import com.allevan.lorroren.color.WidgetColors
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec

internal class TitleCounterColorJob(
    private val view: MaterialTextView,
    private val textStyle: WidgetTextStyles.TitleCounter,
    private val count: Int,
    private val colorScheme: WidgetColors.TitleCounter
) {

    fun run() {
        // The "counter" entry is resolved with TextStyleSpec.Base.headlineM passed as the second
        // argument.
        view.applyTextStyle(textStyle.resolveTextStyle("counter", TextStyleSpec.Base.headlineM))
        view.apply {
            when (count) {
                // A zero count reads from labelScope with a neutral background default, so an
                // empty counter looks like a plain label.
                0 -> {
                    setTextColor(
                        resolveColor(
                            globalResolver(),
                            colorScheme.counterColors.labelScope.keyPath("label"),
                            ColorScope.defaultColors().labels.regular
                        )
                    )

                    // The tint changes the view's existing background drawable, so the view needs
                    // a background set in its layout.
                    background.setTint(
                        resolveColor(
                            globalResolver(),
                            colorScheme.counterColors.labelScope.keyPath("background"),
                            ColorScope.defaultColors().backgrounds.neutral
                        )
                    )
                }
                else -> {
                    setTextColor(
                        resolveColor(
                            globalResolver(),
                            colorScheme.counterColors.counterScope.keyPath("label"),
                            ColorScope.defaultColors().labels.regular
                        )
                    )

                    background.setTint(
                        resolveColor(
                            globalResolver(),
                            colorScheme.counterColors.counterScope.keyPath("background"),
                            ColorScope.defaultColors().highlights.accent
                        )
                    )
                }
            }
            // The text is set in both branches, so 0 shows "0" and 12 shows "12".
            text = count.toString()
        }
    }
}
