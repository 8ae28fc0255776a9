package com.allevan.lorroren.filtering.filteringbar

import kotlinx.serialization.Serializable

/** The two-way toggle of a filtering bar: every item / only the favourites (or interests). */
@Serializable
data class FilteringButton(
    val defaultButton: Button,
    val favoritesButton: Button,
) {
    @Serializable
    data class Button(
        val id: String,
        val label: String,
        val accessibilityLabel: String? = null,
    )
}
