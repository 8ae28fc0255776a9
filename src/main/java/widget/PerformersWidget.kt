/*
 * Declares the performers widget kind by delegating every Widget member to a ViewWidget built from
 * the companion's key, the performer collection parameters' serializer and the
 * PerformerCollectionWidget constructor.
 */
package widget

import app.ui.widgets.ViewWidget
import app.ui.widgets.Widget
import com.allevan.event.performers.widgets.PerformerCollectionWidget
import com.allevan.event.performers.widgets.PerformerCollectionWidgetParameters
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey

/** The performers widget kind (`Event.Widget.Performers`), shown by a [PerformerCollectionWidget]. */
class PerformersWidget : Widget by ViewWidget(key, PerformerCollectionWidgetParameters.serializer(), ::PerformerCollectionWidget) {

    companion object {
        val key = WidgetKey("Event.Widget.Performers")
    }
}
