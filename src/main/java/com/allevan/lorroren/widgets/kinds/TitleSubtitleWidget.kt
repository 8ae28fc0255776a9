/*
 * Shows a title above a subtitle in a vertical column, each styled from the title-subtitle text
 * styles and localized when its text is a key. Both views are created once and kept for the
 * widget's life. Each bind shows or hides them again, so a reused widget never keeps text from its
 * previous content.
 */
package com.allevan.lorroren.widgets.kinds

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.TitleSubtitleWidgetParameters

/** The title-subtitle widget ({title?, subtitle?}): a title over a subtitle, either one left out when absent. */
class TitleSubtitleWidget(context: Context) : BaseWidget<TitleSubtitleWidgetParameters>(context) {

    override val widgetCategory: String = "title_subtitle_widget"

    /**
     * The title is added before the subtitle, so it is always the upper row.
     */
    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also(::addView)

    val title = TextView(context).also(column::addView)

    val subtitle = TextView(context).also(column::addView)

    override val binding: ViewBinding = ViewBinding { this }

    override fun bind(params: TitleSubtitleWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        // A null title makes its view GONE, so the subtitle moves up to the top of the column.
        title.showWidgetText(params.title, WidgetTextStyles.TitleSubtitle, "title", TextStyleSpec.Base.headlineL)
        subtitle.showWidgetText(params.subtitle, WidgetTextStyles.TitleSubtitle, "subtitle", TextStyleSpec.Base.bodyM)
    }

    companion object {
        val key = WidgetKey("LorroRen.Widget.TitleSubtitle")
    }
}
