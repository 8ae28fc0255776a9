/*
 * Reducer that only reports analytics: each list event passes through reduce, and the state is
 * always returned unchanged with no follow-up actions. Favorites add and remove taps each send one
 * favorites event, built from the layout's analytics names and the tapped item. A reload sends a
 * screen event with the current mode, favorites selection and query. Repeat screen events are held
 * back by comparing each one with the last one sent.
 */
package app.list

import analytics.AnalyticsTracker as AnalyticsService
import com.allevan.lorroren.list.viewmodel.withNoActions
import app.favorites2.EventFavoritesListAnalytics
import app.favorites2.ScreenListEvent
import com.allevan.lorroren.list.viewmodel.ListNext as Next
import com.allevan.lorroren.list.viewmodel.ListReducer as Reducer
import app.item.keys.EventName
import com.allevan.lorroren.list.initializer.ListLayoutData
import com.allevan.lorroren.list.viewmodel.ListEvent
import com.allevan.lorroren.list.viewmodel.ListState

class AnalyticsMiddleware(
    private val eventSink: AnalyticsService,
    private val layoutData: ListLayoutData,
) : Reducer<ListState, ListEvent> {

    // Last screen event sent, so an unchanged screen is not tracked twice.
    private var lastEvent: ScreenListEvent? = null

    override fun reduce(
        state: ListState,
        action: ListEvent,
    ): Next<ListState, ListEvent> {

        // Read on every call, so the event names and screen name always come from the current
        // layout data.
        val analytics = layoutData.analytics

        // Used as a statement with no else branch, so any other event type passes through without
        // tracking anything.
        when (action){
            is TappedAddToMyFavorites->{
                 eventSink.track(
                     EventFavoritesListAnalytics(
                         EventName(analytics.addToFavoritesEventName),
                         analytics.screenName,
                         action.listItemId.toString(),
                         action.itemName
                     )
                 )
            }
            is TappedRemoveFromMyFavorites ->{
                  eventSink.track(
                      EventFavoritesListAnalytics(
                          EventName(analytics.removeFromFavoritesEventName),
                          analytics.screenName,
                          action.listItemId.toString(),
                          action.itemName
                      )
                  )
            }
            is ListEvent.ItemsReloaded ->{
                // Kotlin's toString on a nullable value yields "null", so with no predicate set
                // the query is reported as the string "null".
                val searchQuery : String = state.filteringPredicate.toString()
                val newEvent = ScreenListEvent(
                    analytics.screenName,
                    analytics.screenCategory,
                    layoutData.mode,
                    state.selectedList.contains(FavoritesFilter.MyFavorites),
                    searchQuery
                )
                // Compared with ScreenListEvent's equals, so a reload producing an equal event is
                // not sent again; lastEvent is updated only when a new event is sent.
                if (newEvent != lastEvent){
                    lastEvent = newEvent
                    eventSink.track(newEvent)
                }
            }
        }
        return withNoActions(state)
    }
}
