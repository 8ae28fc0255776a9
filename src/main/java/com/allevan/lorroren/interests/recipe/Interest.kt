/*
 * Serializable interest entry whose tags may be omitted and then default to an empty list.
 */
package com.allevan.lorroren.interests.recipe

import kotlinx.serialization.Serializable

@Serializable
public data class Interest(
    val id: String,
    val name: String,
    val order: Int,
    val analyticsName: String,
    val tags: List<String> = emptyList(),
)
