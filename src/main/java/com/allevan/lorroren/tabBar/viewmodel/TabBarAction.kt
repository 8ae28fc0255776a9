package com.allevan.lorroren.tabBar.viewmodel

import com.allevan.lorroren.tabBar.TabBarLayoutData
import kotlinx.serialization.Serializable

/**
 * Defines the actions that can be triggered inside a tab bar.
 */
@Serializable
internal sealed class TabBarAction {

    /**
     * Selects the tab item at [index].
     */
    @Serializable
    internal data class TabSelected internal constructor(internal val index: Int) : TabBarAction()

    /**
     * Selects a tab item by its tag.
     * @param tag The tag of the tab item that should be selected.
     */
    @Serializable
    internal data class TabSelectedByTag internal constructor(internal val tag: String) : TabBarAction()

    /**
     * Triggered when a tab item has been redirected to another tab.
     */
    @Serializable
    internal data class TabRedirected internal constructor(internal val index: Int) : TabBarAction()

    /**
     * Loads the initial [TabBarLayoutData].
     */
    @Serializable
    internal data class LoadInitialTabData internal constructor(internal val data: TabBarLayoutData) : TabBarAction()
}
