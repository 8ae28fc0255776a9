/*
 * Sends a check-in request for one item to a path built from the base path, the item id and the
 * action, then logs a success or failure analytics event tagged with that item id. A failure is
 * tracked first and then rethrown to the caller.
 */
package app.bindings2

import recipe.TrackingSession
import dependencies.AppDependencies
import app.item.keys.EventName
import app.item.keys.EventParameter
import app.item.keys.EventVisitor
import app.item.keys.itemId
import api.ThuziAPI
import events.checkInFailure
import events.checkInSuccess
import app.metrics.MetricsProvider as AnalyticsProvider

class FanscanApiCaller(
    private val jwt: String,
    private val thuziAPI: ThuziAPI,
) {

    internal suspend fun checkIn(basePath: String, itemId: String, action: String) {
        try {
            thuziAPI.checkIn(
                "$basePath$itemId/$action",
                "Bearer $jwt".takeIf {
                    jwt.isNotEmpty()
                }.orEmpty()
            )

            TrackingSession.track(
                AppDependencies.instance(),
                    CheckInSuccessEvent(itemId = itemId)
                )
        } catch (exception : Exception) {
            TrackingSession.track(
                AppDependencies.instance(),
                    CheckInFailureEvent(itemId = itemId)
                )

            throw exception
        }
    }

    private data class CheckInSuccessEvent(val itemId: String) : EventVisitor {
        override fun visit(provider: AnalyticsProvider) {
            provider.logEvent(EventName.checkInSuccess, mapOf(EventParameter.itemId to itemId))
        }
    }

    private data class CheckInFailureEvent(val itemId: String) : EventVisitor {
        override fun visit(provider: AnalyticsProvider) {
            provider.logEvent(EventName.checkInFailure, mapOf(EventParameter.itemId to itemId))
        }
    }
}
