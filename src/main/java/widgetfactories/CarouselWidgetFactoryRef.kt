/*
 * Supplies the carousel widget kind: each invoke builds a new ViewWidget pairing the carousel key
 * and the full-width image carousel parameters' serializer with the CarouselWidget constructor.
 */
package widgetfactories

import app.di.injection.Injector
import app.ui.widgets.ViewWidget
import app.ui.widgets.Widget
import app.carousel.CarouselWidget
import com.allevan.lorroren.widgets.initializer.FullWidthImageCarouselWidgetParameters

/** Builds the carousel (full width images) widget kind. */
class CarouselWidgetFactoryRef : (Injector) -> Widget {
    override fun invoke(injector: Injector): Widget = ViewWidget(CarouselWidget.key, FullWidthImageCarouselWidgetParameters.serializer(), ::CarouselWidget)
}
