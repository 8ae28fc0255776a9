package com.allevan.lorroren.widgets.kinds

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.TextWidgetParameters

/** The text widget ({text}): a paragraph of text. */
class TextWidget(context: Context) : BaseWidget<TextWidgetParameters>(context) {

    override val widgetCategory: String = "text_widget"

    val text = TextView(context).also(::addView)

    override val binding: ViewBinding = ViewBinding { this }

    override fun bind(params: TextWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        text.showWidgetText(params.text, WidgetTextStyles.Text, "text", TextStyleSpec.Base.bodyM)
    }

    companion object {
        /** The key content names the widget by; chosen after the feature keys, to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.Text")
    }
}
