/*
 * Supplies the image widget kind: each invoke builds a new ViewWidget pairing the image key and
 * parameter serializer with the ImageWidget constructor.
 */
package widgetfactories

import app.di.injection.Injector
import app.ui.widgets.ViewWidget
import app.ui.widgets.Widget
import app.widget.image.ImageWidget
import com.allevan.lorroren.widgets.initializer.ImageWidgetParameters

/** Builds the image widget kind. */
class ImageWidgetFactoryRef : (Injector) -> Widget {
    override fun invoke(injector: Injector): Widget = ViewWidget(ImageWidget.key, ImageWidgetParameters.serializer(), ::ImageWidget)
}
