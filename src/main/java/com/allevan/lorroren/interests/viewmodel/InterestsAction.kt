/*
 * Actions the interests reducer handles: a tap on an interest, carrying its id and a selection
 * flag, the picker being closed, and the initial load of layout data.
 */
package com.allevan.lorroren.interests.viewmodel

import com.allevan.lorroren.interests.InterestsLayoutData
import kotlinx.serialization.Serializable

@Serializable
internal sealed class InterestsAction {

    internal data class InterestTapped(
        val id: String,
        val isSelected: Boolean
    ) : InterestsAction()

    internal data object InterestsClosed : InterestsAction()

    internal data class LoadInitialState(val data: InterestsLayoutData) : InterestsAction()
}
