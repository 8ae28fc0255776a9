package app.screen.arguments

import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.metrics.MetricsProvider
import app.modules.core.ScreenEvent

/**
 * Screen event that adds the screen's id and name to its parameters before logging it.
 */
open class ScreenArguments
constructor(
    val screen: ScreenEvent,
    parameters: Map<EventParameter, String>
) : EventVisitor {

    // Copies parameters, so adding screen keys never alters the caller's map.
    val arguments = LinkedHashMap(parameters)

    final override fun visit(provider: MetricsProvider) {
        // Adds the screen's id and name to the event parameters
        arguments.apply {
            // Screen id and name overwrite same-named keys passed in parameters; repeated visits
            // re-put identical values.
            put(EventParameter.screenIdKey, screen.screenId)
            put(EventParameter.screenNameKey, screen.screenName)
        }
        provider.logEvent(EventName.routeKey, arguments)
    }
}
