package cardcollection

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import an.BaseWidget
import app.analytics.WidgetAnalyticsParams
import app.analytics.WidgetEventAnalytics
import app.content2.dpToPx
import app.content2.loadImageWithDefaults
import app.item.keys.EventName
import app.localization.text.localized
import app.metrics.MetricsService
import app.widgets.WidgetTextStyles
import com.allevan.lorroren.textstyle.subsystem.TextStyleSpec
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.CardCollectionItemStyle
import com.allevan.lorroren.widgets.initializer.CardCollectionWidgetParameters
import com.allevan.lorroren.widgets.kinds.showWidgetText
import com.google.android.material.card.MaterialCardView
import dependencies.AppDependencies
import dependencies.inject
import localization.Localization

/**
 * The card collection widget as a view (the first commit draws it with Compose lambdas,
 * the cardcollection lambdas): a horizontal row of outlined cards; the image style fills a card with its
 * image, the icon style puts a 40dp image inside a 60dp circle; a label sits at the bottom. A tap
 * opens the card's route link and is tracked as widget_collection/link_tap.
 */
class CardCollectionWidget(context: Context) : BaseWidget<CardCollectionWidgetParameters>(context) {

    override val widgetCategory: String = "card_collection_widget"

    val cards = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        addView(HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false; addView(cards) })
    }

    override val binding: ViewBinding = ViewBinding { this }

    override fun bind(params: CardCollectionWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        val container = AppDependencies.instance()
        val localization = container.inject<Localization>()
        cards.removeAllViews()
        val size = 140.dpToPx()
        params.items.forEach { item ->
            val box = FrameLayout(context)
            val image = ImageView(context)
            when (item.style.type) {
                CardCollectionItemStyle.image -> {
                    image.scaleType = ImageView.ScaleType.CENTER_CROP
                    box.addView(image, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                }
                CardCollectionItemStyle.icon -> {
                    val circle = FrameLayout(context).apply { background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setStroke(2.dpToPx(), 0x33000000) } }
                    circle.addView(image, FrameLayout.LayoutParams(40.dpToPx(), 40.dpToPx(), Gravity.CENTER))
                    box.addView(circle, FrameLayout.LayoutParams(60.dpToPx(), 60.dpToPx(), Gravity.TOP or Gravity.START).apply {
                        leftMargin = 18.dpToPx(); topMargin = 24.dpToPx()
                    })
                }
            }
            image.contentDescription = item.accessibilityName?.let(localization::localized)
            image.loadImageWithDefaults(item.imageName, origin.viewLifecycleOwner.lifecycleScope)
            val label = TextView(context)
            label.showWidgetText(item.label, WidgetTextStyles.CardCollection, "label", TextStyleSpec.Base.captionS)
            box.addView(label, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM).apply {
                setMargins(8.dpToPx(), 0, 8.dpToPx(), 8.dpToPx())
            })
            val card = MaterialCardView(context).apply {
                strokeWidth = 1.dpToPx()
                addView(box)
                setOnClickListener { onCardTap(item, screenName, origin) }
            }
            cards.addView(card, LinearLayout.LayoutParams(size, size).apply { marginEnd = 8.dpToPx() })
        }
        visibility = if (params.items.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Navigation runs before the event is tracked, as in RouteLinkTapHandler. */
    private fun onCardTap(item: CardCollectionWidgetParameters.Item, screenName: String, origin: Fragment) {
        routeController.openPath(item.onTap.routeLink, origin)
        val analytics = item.onTap.analytics
        AppDependencies.instance().inject<MetricsService>().track(
            WidgetEventAnalytics(
                EventName("widget_collection/link_tap"),
                WidgetAnalyticsParams.create(widgetCategory, analytics.itemName, screenName, analytics.itemId),
            )
        )
    }

    companion object {
        val key = WidgetKey("LorroRen.Widget.CardCollection")
    }
}
