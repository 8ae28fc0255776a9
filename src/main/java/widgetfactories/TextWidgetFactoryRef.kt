/*
 * Supplies the text widget kind: each invoke builds a new ViewWidget pairing the text widget's key
 * and parameter serializer with the TextWidget constructor.
 */
package widgetfactories

import app.di.injection.Injector
import app.ui.widgets.ViewWidget
import app.ui.widgets.Widget
import com.allevan.lorroren.widgets.kinds.TextWidget
import com.allevan.lorroren.widgets.initializer.TextWidgetParameters

/** Builds the text widget kind. */
class TextWidgetFactoryRef : (Injector) -> Widget {
    override fun invoke(injector: Injector): Widget = ViewWidget(TextWidget.key, TextWidgetParameters.serializer(), ::TextWidget)
}
