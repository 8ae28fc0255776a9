package com.allevan.lorroren.tabBar.viewmodel

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import savedstate.SavedState

/**
 * Defines the state of the tab bar that can be saved and restored.
 */
@Serializable
internal data class TabBarState(
    val selectedIndex: Int,
    val itemStates: List<TabItemState>,
) : SavedState<TabBarState> {

    override fun stateSerializer(): KSerializer<TabBarState> = Companion.serializer()
}
