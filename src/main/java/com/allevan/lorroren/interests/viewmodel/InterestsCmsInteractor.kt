package com.allevan.lorroren.interests.viewmodel

import app.content3.UrlParamResolver
import app.interests.InterestState
import app.interests.InterestsState
import com.allevan.lorroren.interests.interestsStorage
import com.allevan.lorroren.interests.recipe.InterestsConfigurationHolder
import com.allevan.lorroren.list.viewmodel.ListNext
import com.allevan.lorroren.list.viewmodel.ListReducer
import com.allevan.lorroren.list.viewmodel.withNoActions
import localization.Localization

/**
 * The picker's state from the content's interests and the project's stored selection: loaded with the interests in
 * their order (names localized), then a tapped interest is stored as selected or not and shown so.
 */
internal class InterestsCmsInteractor(
    private val localization: Localization,
    private val settings: UrlParamResolver,
    private val configurationHolder: InterestsConfigurationHolder,
) : ListReducer<InterestsState, InterestsAction> {

    override fun reduce(state: InterestsState, action: InterestsAction): ListNext<InterestsState, InterestsAction> {
        val storage = settings.projectStore.interestsStorage
        return when (action) {
            is InterestsAction.LoadInitialState -> {
                val selected = storage.interests.get()
                val interests = configurationHolder.configuration.value?.interests.orEmpty().sortedBy { it.order }
                withNoActions(state.copy(interests = interests.map { InterestState(it.id, localization.localize(it.name) ?: it.name, it.id in selected) }))
            }
            is InterestsAction.InterestTapped -> {
                // isSelected is the interest's state before the tap.
                val selected = storage.interests.get()
                storage.interests.set(if (action.isSelected) selected - action.id else selected + action.id)
                withNoActions(state.copy(interests = state.interests.map { if (it.id == action.id) it.copy(selected = !action.isSelected) else it }))
            }
            is InterestsAction.InterestsClosed -> withNoActions(state)
        }
    }
}
