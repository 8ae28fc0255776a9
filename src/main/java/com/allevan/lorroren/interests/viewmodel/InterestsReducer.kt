/*
 * Turns interests picker actions into analytics events and never changes state, since every branch
 * returns the incoming state through withNoActions. Interest details come from the current value
 * of stateHolder.configuration, read again on each reduce call. If the configuration has not
 * loaded yet, a tap sends nothing and a close reports an empty selection. Tap and close events
 * take their screen name from the constructor's layoutData, while the load event uses the name
 * carried in the action itself.
 */
package com.allevan.lorroren.interests.viewmodel

import localization.Localization as Analytics
import app.interests.InterestsState
import com.allevan.lorroren.list.viewmodel.ListReducer as Reducer
import com.allevan.lorroren.list.viewmodel.ListNext as Update
import analytics.AnalyticsTracker as EventDispatcher
import app.modules.core.ScreenEvent
import com.allevan.lorroren.interests.interestsStorage
import com.allevan.lorroren.list.viewmodel.withNoActions
import app.screen.arguments.ScreenArguments
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder as StateHolder
import app.content3.UrlParamResolver
import com.allevan.lorroren.interests.InterestsLayoutData
import interests.bindings.CloseInterestsPickerEvent
import interests.bindings.SelectItemEvent
import interests.bindings.UnselectItemEvent

internal class InterestsReducer(
    private val eventDispatcher: EventDispatcher,
    private val interestsTracker: Analytics,
    private val stateHolder: StateHolder,
    private val settings: UrlParamResolver,
    private val layoutData: InterestsLayoutData,
) : Reducer<InterestsState, InterestsAction> {

    override fun reduce(state: InterestsState, action: InterestsAction): Update<InterestsState, InterestsAction> {
        // Only a snapshot is taken: each branch that needs the configuration reads .value once and
        // does not collect the flow.
        val configurationFlow = stateHolder.configuration
        return when (action) {
            is InterestsAction.LoadInitialState -> {
                // The screen event is only sent outside of onboarding
                if (action.data.onboardingPageLayoutData == null) {
                    eventDispatcher.track(
                        event = ScreenArguments(
                            screen = ScreenEvent(
                                screenName = action.data.analytics.screenName,
                                screenId = "interests_picker"
                            ),
                            parameters = emptyMap()
                        )
                    )
                }
                withNoActions(state)
            }

            is InterestsAction.InterestTapped -> {
                val configuration = configurationFlow.value
                // The first interest with the tapped id is used; an unknown id or a null
                // configuration leaves interest null, so no event is sent for that tap.
                val interest = configuration?.interests?.firstOrNull { it.id == action.id }
                if (interest != null) {
                    // A true isSelected is reported as an unselect and a false one as a select, so
                    // the flag is read as the state before the tap.
                    if (action.isSelected) {
                        eventDispatcher.track(
                            event = UnselectItemEvent(
                                itemName = interest.analyticsName,
                                itemId = interest.id,
                                screenName = layoutData.analytics.screenName
                            )
                        )
                    } else {
                        eventDispatcher.track(
                            event = SelectItemEvent(
                                itemName = interest.analyticsName,
                                itemId = interest.id,
                                screenName = layoutData.analytics.screenName
                            )
                        )
                    }
                }
                withNoActions(state)
            }

            is InterestsAction.InterestsClosed -> {
                // Report the stored interest selection, keeping only ids known to the configuration
                val configuration = configurationFlow.value
                val allInterests = configuration?.interests.orEmpty()
                // Stored ids keep their stored order and are matched against the configuration.
                // For example, stored [a, x] against configured [a, b] reports only a's name, and
                // a duplicated stored id would be reported twice.
                val interests = settings.projectStore.interestsStorage
                    .interests.get()
                    .mapNotNull { id -> allInterests.firstOrNull { it.id == id } }

                // Names are reported rather than ids, copied into an ArrayList, and sent together
                // with the interestsTracker instance.
                eventDispatcher.track(
                    event = CloseInterestsPickerEvent(
                        interestsRepository = interestsTracker,
                        selectedItems = ArrayList(interests.map { it.name }),
                        screenName = layoutData.analytics.screenName
                    )
                )
                withNoActions(state)

            }
        }
    }
}
