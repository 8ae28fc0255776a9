package app.carousel

import android.content.Context
import android.view.LayoutInflater
import an.BaseWidget
import ads.MetricsServiceProvider
import androidx.fragment.app.Fragment
import app.metrics.MetricsService
import app.ui.bindings.ComposeWidgetBinding
import app.widget.image.ServiceProvider
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters
import com.allevan.pax.R
import dependencies.AppDependencies
import textstyle.IKViewBuilder

/**
 * The full-width image carousel: its pages in a pager; a tapped page opens its route link, then
 * logs widget_collection/link_tap with the page's analytics name.
 */
class CarouselWidget(context: Context) : BaseWidget<FullWidthImageCarouselWidgetParameters>(context, null, 0) {

    override val widgetCategory: String = TYPE

    override val binding: ComposeWidgetBinding = ComposeWidgetBinding.inflate(LayoutInflater.from(context), this)

    override val verticalMargin: Int = resources.getDimensionPixelSize(R.dimen.widget_full_width_min_margin)

    private val metricsService: MetricsService by lazy(MetricsServiceProvider(AppDependencies.instance(), Unit, arrayOf()))

    private val viewBuilderLazy = lazy(ServiceProvider(AppDependencies.instance(), Unit, arrayOf<Any?>(), 0))

    private val viewBuilder: IKViewBuilder
        get() = viewBuilderLazy.value as IKViewBuilder

    override fun bind(params: FullWidthImageCarouselWidgetParameters, screenName: String, origin: Fragment, items: List<*>?) {
        binding.composeView.setContent {
            viewBuilder {
                CarouselItem(params, onTap = { tap -> TapLinkHandler(routeController, origin, metricsService, screenName).invoke(tap) })
            }
        }
    }

    companion object {
        /** Not named by the content; the carousel's own category, after the other widgets' "<kind>_widget" (TapLinkHandler tracks it). */
        const val TYPE = "carousel_widget"

        /** The key content names the widget by; chosen after the other widgets', to be checked against content. */
        val key = WidgetKey("LorroRen.Widget.Carousel")
    }
}
