package com.allevan.lorroren.widgets.kinds

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.UnregisteredDrareMexParameters
import com.google.android.material.button.MaterialButton
import dependencies.AppDependencies
import dependencies.inject

/**
 * The unregistered account widget ({description, button{title, onTap{routeLink, analytics}}}): a
 * description and a button (to sign up, say); a tap is tracked as widget_collection/widget_tap, then
 * opens the route link.
 */
class UnregisteredAccountWidget(context: Context) : BaseWidget<UnregisteredDrareMexParameters>(context) {

    override val widgetCategory: String = "unregistered_account_widget"

    private val column = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }.also(::addView)

    val description = TextView(context).apply { gravity = Gravity.CENTER }.also(column::addView)

    val button = MaterialButton(context).also(column::addView)

    override val binding: ViewBinding = ViewBinding { this }

    override fun bind(params: UnregisteredDrareMexParameters, screenName: String, origin: Fragment, items: List<*>?) {
        description.showWidgetText(params.description, WidgetTextStyles.UnregisteredAccount, "description", TextStyleSpec.Base.bodyM)
        button.showWidgetText(params.button.title, WidgetTextStyles.UnregisteredAccount, "button", TextStyleSpec.Base.headlineS)
        button.setOnClickListener {
            trackTapAndOpen(params.button.onTap.routeLink, params.button.onTap.analytics.itemName, screenName, origin)
        }
    }

    companion object {
        /** The key content names the widget by; chosen like the other widget keys, to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.UnregisteredAccount")
    }
}
