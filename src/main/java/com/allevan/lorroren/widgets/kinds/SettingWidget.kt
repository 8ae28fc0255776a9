package com.allevan.lorroren.widgets.kinds

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.analytics.WidgetAnalyticsParams
import app.item.keys.EventParameter
import app.settings.SettingClickHandler
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.SettingWidgetParameters

/**
 * The setting widget ({title{label,color?}, subtitle?, onTap{routeLink, analytics{itemName}}}): a
 * row whose tap sends widget_collection/widget_tap, then opens the route link.
 */
class SettingWidget(context: Context) : BaseWidget<SettingWidgetParameters>(context) {

    override val widgetCategory: String = "setting_widget"

    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also(::addView)

    val title = TextView(context).also(column::addView)

    val subtitle = TextView(context).also(column::addView)

    override val binding: ViewBinding = ViewBinding { this }

    override fun bind(params: SettingWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        title.showWidgetText(params.title.label, WidgetTextStyles.Setting, "title", TextStyleSpec.Base.bodyL)
        subtitle.showWidgetText(params.subtitle?.label, WidgetTextStyles.Setting, "subtitle", TextStyleSpec.Base.bodyS)
        // A colour given with the label wins over the theme's.
        params.title.color?.let { title.setTextColor(it.toArgb()) }
        params.subtitle?.color?.let { subtitle.setTextColor(it.toArgb()) }
        setOnClickListener { SettingClickHandler(this, params, screenName, origin).invoke(it) }
    }

    /** The tap event's parameters: the widget's category, the tap's item name and the screen. */
    fun analyticsProperties(params: SettingWidgetParameters, screenName: String): Map<EventParameter, String> =
        WidgetAnalyticsParams.create(widgetCategory, params.onTap.analytics.itemName, screenName, null)

    /** Opens [routeLink] from the collection shown by [origin]. */
    fun handleAction(routeLink: String, origin: Fragment) = routeController.openPath(routeLink, origin)

    companion object {
        val key = WidgetKey("LorroRen.Widget.Setting")
    }
}
