/*
 * Names a search provider by name and version; @Required makes decoding demand a version despite
 * its default of 1.
 */
package com.allevan.lorroren.search.logic

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class SearchProviderKey(
    val name: String,
    @Required
    val version: Int = 1,
)
