package com.allevan.maps.searchProvider

import app.localization.text.localized
import app.maps2.MapsRepository
import app.serialization.JsonEncodable
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.lorroren.search.logic.SearchProvider
import com.allevan.lorroren.search.logic.SearchProviderKey
import dependencies.AppDependencies
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution

/**
 * The maps' search entries: one per location of the maps content (only those carrying one of the
 * params' tags when tags are given), matched on its localized name, subtitle and address, and opening
 * the params' detail route with the location's id put in place of `{locationId}`.
 */
class LocationsSearchProvider(
    private val mapsRepository: MapsRepository,
    private val localization: Localization,
) : SearchProvider {

    @Serializable
    data class Params(
        val detailRoute: String,
        val tags: List<String>? = null,
    ) : JsonEncodable<Params> {
        override fun getSerializer(): KSerializer<Params> = serializer()
    }

    override fun getEntries(encodedParams: JsonElement?): List<SearchEntry> {
        // Without params there is no route to open, so the provider gives nothing.
        encodedParams ?: return emptyList()
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        val params = json.decodeFromJsonElement(Params.serializer(), encodedParams)
        val tags = params.tags
        return mapsRepository.filterLocations({ locationTags -> tags == null || locationTags.any { it in tags } }, true)
            .map { location ->
                val title = localization.localized(location.name)
                val subtitle = location.subtitle?.let { localization.localized(it) }
                val address = location.address?.let { localization.localized(it) }
                SearchEntry(
                    matches = listOfNotNull(title, subtitle, address),
                    viewData = SearchEntry.ViewData.TitleSubtitle(
                        title = title,
                        subtitle = subtitle ?: address,
                        image = location.images.firstOrNull(),
                        routeLink = params.detailRoute.replace("{locationId}", location.id),
                    ),
                )
            }
    }

    companion object {
        val key = SearchProviderKey("Maps.Locations")
    }
}
