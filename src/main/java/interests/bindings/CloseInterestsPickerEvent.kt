/*
 * Metrics event for closing the interests picker, reporting the selected items and the screen
 * name.
 */
package interests.bindings

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.metrics.MetricsProvider
import app.screen.arguments.screenIdKey
import localization.Localization

class CloseInterestsPickerEvent(
    private val interestsRepository: Localization,
    private val selectedItems: ArrayList<String>,
    private val screenName: String
) : EventVisitor {
    override fun visit(provider: MetricsProvider) {
        // Each item is localized, and the raw key is kept where localize returns null; an empty
        // list gives an empty string.
        val selectedItemsString = selectedItems.joinToString(", ") { interestsRepository.localize(it) ?: it }

        provider.logEvent(
            EventName("interests_picker/close"), mapOf(
                EventParameter("selectedItems") to selectedItemsString,
                EventParameter.screenIdKey to screenName
            )
        )
    }
}
