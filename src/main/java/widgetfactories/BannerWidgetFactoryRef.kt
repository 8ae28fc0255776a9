/*
 * Supplies the banner widget kind to a registry: kind 0 yields a new ViewWidget pairing the banner
 * key and parameter serializer with the BannerWidget constructor.
 */
package widgetfactories

import app.di.injection.Injector
import app.ui.widgets.ViewWidget
import app.ui.widgets.Widget
import app.banner.BannerWidget
import com.allevan.lorroren.widgets.initializer.BannerWidgetParameters

/** Kind 0 builds the banner widget kind (the only kind registered). */
class BannerWidgetFactoryRef(private val kind: Int) : (Injector) -> Widget {
    /**
     * Any kind but 0 throws IllegalArgumentException when invoked, not when the reference is
     * constructed.
     */
    override fun invoke(injector: Injector): Widget = when (kind) {
        0 -> ViewWidget(BannerWidget.key, BannerWidgetParameters.serializer(), ::BannerWidget)
        else -> throw IllegalArgumentException("BannerWidgetFactoryRef kind $kind is unknown")
    }
}
