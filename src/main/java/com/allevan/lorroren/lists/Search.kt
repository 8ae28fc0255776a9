package com.allevan.lorroren.lists

import kotlinx.serialization.Serializable

/**
 * Search component.
 *
 * @param onTapRouteLink the route link opened on tap
 */
@Serializable
public data class Search(
    val onTapRouteLink: String
)
