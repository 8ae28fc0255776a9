package com.allevan.lorroren.interests.viewmodel

import app.analytics.Analytics
import app.interests.InterestsState
import app.flow.Reducer
import app.flow.Update
import app.events.EventDispatcher
import app.modules.core.ScreenEvent
import app.preferences.userPreferences
import app.reducer.reduceWithNoActions
import app.screen.arguments.ScreenArguments
import app.state.StateHolder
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
) : Reducer<InterestsState, InterestsAction, Update> {

    /**
     * Every branch only posts events and returns the state unchanged.
     */
    override fun reduce(state: InterestsState, action: InterestsAction): Update {
        val configurationFlow = stateHolder.interestsConfiguration
        return when (action) {
            is InterestsAction.LoadInitialState -> {
                // The screen event is only sent outside of onboarding
                if (action.data.onboardingPageLayoutData == null) {
                    eventDispatcher.post(
                        arguments = ScreenArguments(
                            event = ScreenEvent(
                                sectionName = action.data.analytics.name,
                                objectName = "interests_picker"
                            ),
                            options = emptyMap()
                        )
                    )
                }
                state.reduceWithNoActions()
            }

            is InterestsAction.InterestTapped -> {
                val configuration = configurationFlow.value
                // Taps on ids missing from the current configuration, or before any configuration
                // exists, post no event.
                val interest = configuration?.interests?.firstOrNull { it.id == action.id }
                if (interest != null) {
                    // A tap on an already selected interest is reported as an unselect, the
                    // opposite of isSelected.
                    if (action.isSelected) {
                        // The source comes from the constructor's layoutData, not from the data
                        // carried by LoadInitialState.
                        eventDispatcher.post(
                            arguments = UnselectItemEvent(
                                name = interest.analyticsName,
                                id = interest.id,
                                source = layoutData.analytics.name
                            )
                        )
                    } else {
                        eventDispatcher.post(
                            arguments = SelectItemEvent(
                                name = interest.analyticsName,
                                id = interest.id,
                                source = layoutData.analytics.name
                            )
                        )
                    }
                }
                state.reduceWithNoActions()
            }

            is InterestsAction.InterestsClosed -> {
                // Report the stored interest selection, keeping only ids known to the configuration
                val configuration = configurationFlow.value
                // With no configuration loaded this is empty, so every stored id is dropped and
                // the event carries an empty list.
                val allInterests = configuration?.interests.orEmpty()
                val interests = userPreferences(settings.projectStore)
                    .selectedInterestIds().get()
                    .mapNotNull { id -> allInterests.firstOrNull { it.id == id } }

                eventDispatcher.post(
                    arguments = CloseInterestsPickerEvent(
                        tracker = interestsTracker,
                        interests = interests,
                        source = layoutData.analytics.name
                    )
                )
                state.reduceWithNoActions()

            }
        }
    }
}
