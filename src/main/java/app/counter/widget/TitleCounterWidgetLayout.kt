package app.counter.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.content2.loadImageWithDefaults
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.color.WidgetColors
import com.allevan.lorroren.counter.CounterProvider
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.TitleCounterWidgetParameters
import com.allevan.lorroren.widgets.kinds.showWidgetText
import com.google.android.material.textview.MaterialTextView
import dependencies.AppDependencies
import dependencies.inject
import kotlinx.coroutines.launch

/**
 * The title counter widget ({icon, title, onTap{routeLink, analytics{itemName}}, counter{key{name,
 * version}, params}}): an icon and a title beside a badge with the count of the content's counter
 * (My Schedule, My Performers ...); a tap sends widget_collection/widget_tap, then opens the route link.
 */
class TitleCounterWidgetLayout(context: Context) : BaseWidget<TitleCounterWidgetParameters>(context) {

    /** The row's views. */
    class Binding(
        private val root: View,
        val icon: ImageView,
        val title: TextView,
        val counterText: MaterialTextView,
    ) : ViewBinding {
        override fun getRoot(): View = root
    }

    override val widgetCategory: String = "title_counter_widget"

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }.also(::addView)

    override val binding: Binding = Binding(
        this,
        ImageView(context).also(row::addView),
        TextView(context).also { row.addView(it, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) },
        // The colour job tints the badge's background, so it has one from the start.
        MaterialTextView(context).apply {
            background = GradientDrawable().apply { cornerRadius = resources.displayMetrics.density * 12 }
            gravity = Gravity.CENTER
        }.also(row::addView),
    )

    override fun bind(params: TitleCounterWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        binding.icon.loadImageWithDefaults(params.icon, origin.lifecycleScope)
        binding.title.showWidgetText(params.title, WidgetTextStyles.TitleCounter, "title", TextStyleSpec.Base.headlineS)
        // A counter key with no counter bound is logged by the provider and leaves the badge empty.
        val counter = AppDependencies.instance().inject<CounterProvider>()
            .resolve(params.counter.key, params.counter.params)
        origin.lifecycleScope.launch {
            TitleCounterBindJob(this@TitleCounterWidgetLayout, counter, WidgetTextStyles.TitleCounter, WidgetColors.TitleCounter).run()
        }
        setOnClickListener {
            trackTapAndOpen(params.onTap.routeLink, params.onTap.analytics.itemName, screenName, origin)
        }
    }

    companion object {
        /** The key content names the widget by; chosen after the other widget keys, to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.TitleCounter")
    }
}
