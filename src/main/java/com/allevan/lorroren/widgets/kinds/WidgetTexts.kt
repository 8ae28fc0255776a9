package com.allevan.lorroren.widgets.kinds

import android.view.View
import android.widget.TextView
import app.textstyle.applyTextStyle
import app.theme.ColorProvider
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.textstyle.subsystem.TextStyleSubsystem
import dependencies.AppDependencies
import dependencies.inject
import localization.Localization

/**
 * Shows the localized [text] (a localization key, or the text itself when no locale has the key)
 * in [field]'s text style and colour of [styles]; no text hides the view.
 */
internal fun TextView.showWidgetText(text: String?, styles: TextStyleSubsystem, field: String, preset: TextStyleSpec.Base) {
    if (text == null) {
        visibility = View.GONE
        return
    }
    val container = AppDependencies.instance()
    visibility = View.VISIBLE
    this.text = container.inject<Localization>().localize(text) ?: text
    applyTextStyle(styles.resolveTextStyle(field, preset))
    // Without a colour in the content the view keeps the theme's text colour.
    container.inject<ColorProvider>().getColor(styles.keyPath(field))?.let(::setTextColor)
}
