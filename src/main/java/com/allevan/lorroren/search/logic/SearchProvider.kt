package com.allevan.lorroren.search.logic

import kotlinx.serialization.json.JsonElement

/**
 * A source of search entries (performers, locations, activities ...), bound under its
 * [SearchProviderKey]; the search screen asks each configured provider with its encoded params.
 */
interface SearchProvider {
    fun getEntries(encodedParams: JsonElement?): List<SearchEntry>
}
