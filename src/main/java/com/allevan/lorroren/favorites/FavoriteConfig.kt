package com.allevan.lorroren.favorites

import com.allevan.lorroren.empty.EmptyPage
import com.allevan.lorroren.filtering.FilteringInfo
import com.allevan.lorroren.filtering.filteringbar.FilteringButton
import kotlinx.serialization.Serializable

/**
 * The favourites part of a list: the filtering of the favourites mode, whether the list shows only the
 * favourites, the toggle between all and favourites, and the page shown when there are none.
 */
@Serializable
data class FavoriteConfig(
    val filteringInfo: FilteringInfo? = null,
    val onlyFavorites: Boolean = false,
    val filteringButton: FilteringButton? = null,
    val emptyPage: EmptyPage? = null,
)
