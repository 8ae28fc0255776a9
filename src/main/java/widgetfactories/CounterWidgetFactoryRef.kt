/*
 * Supplies the title counter widget kind to a registry: kind 0 yields a new ViewWidget pairing its
 * key and parameter serializer with the TitleCounterWidgetLayout constructor.
 */
package widgetfactories

import app.di.injection.Injector
import app.ui.widgets.ViewWidget
import app.ui.widgets.Widget
import app.counter.widget.TitleCounterWidgetLayout
import com.allevan.lorroren.widgets.initializer.TitleCounterWidgetParameters

/** Kind 0 builds the title counter widget kind (the only kind registered). */
class CounterWidgetFactoryRef(private val kind: Int) : (Injector) -> Widget {
    /**
     * Any other kind throws IllegalArgumentException only at invoke time, so a wrong kind surfaces
     * when the widget is resolved.
     */
    override fun invoke(injector: Injector): Widget = when (kind) {
        0 -> ViewWidget(TitleCounterWidgetLayout.key, TitleCounterWidgetParameters.serializer(), ::TitleCounterWidgetLayout)
        else -> throw IllegalArgumentException("CounterWidgetFactoryRef kind $kind is unknown")
    }
}
