package app.widgets.resolver

import app.state.StateOwner
import com.allevan.lorroren.widgets.WidgetCollectionConfiguration

internal class WidgetCollectionLookup(private val configState: StateOwner<WidgetCollectionConfiguration?>) {

    /**
     * Find the instance of the widget collection given in the configuration using it's key
     *
     * @param widgetCollectionKey The key of the group
     * @return the collection from the flow
     */
    fun findInstance(widgetCollectionKey: String): WidgetCollectionConfiguration.Instance? {
        // Reads the current snapshot only. Returns null both before any configuration is set and
        // when the key is absent.
        return configState.state.value?.instances?.get(widgetCollectionKey)
    }
}
