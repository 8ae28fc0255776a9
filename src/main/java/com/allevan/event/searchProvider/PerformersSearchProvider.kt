package com.allevan.event.searchProvider

import app.localization.text.localized
import app.serialization.JsonEncodable
import com.allevan.event.performers.data.repository.PerformerRepository
import com.allevan.lorroren.search.logic.SearchEntry
import com.allevan.lorroren.search.logic.SearchProvider
import com.allevan.lorroren.search.logic.SearchProviderKey
import dependencies.AppDependencies
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localization
import parameters.ArgsHolder
import resolution.Resolution
import routing.RouteResolver

/**
 * The performers' search entries: one per performer of the event database, matched on its name and
 * subtitle, and opening the params' detail route with the performer's id put in place of
 * `{performerId}`. The route link is resolved by the search screen when an entry is tapped; the
 * [linkResolver] the factory hands in is kept for that link space.
 */
class PerformersSearchProvider(
    private val repository: PerformerRepository,
    private val localization: Localization,
    val linkResolver: RouteResolver,
) : SearchProvider {

    @Serializable
    data class Params(
        val detailRoute: String,
    ) : JsonEncodable<Params> {
        override fun getSerializer(): KSerializer<Params> = serializer()
    }

    override fun getEntries(encodedParams: JsonElement?): List<SearchEntry> {
        // Without params there is no route to open, so the provider gives nothing.
        encodedParams ?: return emptyList()
        val json = Resolution.unwrap(AppDependencies.instance().resolve(Json::class, Unit, ArgsHolder())) as Json
        val params = json.decodeFromJsonElement(Params.serializer(), encodedParams)
        return runBlocking { repository.performers().first() }.map { performer ->
            val title = localization.localized(performer.name)
            val subtitle = performer.subtitle?.let { localization.localized(it) }
            SearchEntry(
                matches = listOfNotNull(title, subtitle),
                viewData = SearchEntry.ViewData.TitleSubtitle(
                    title = title,
                    subtitle = subtitle,
                    image = performer.photos.firstOrNull(),
                    routeLink = params.detailRoute.replace("{performerId}", performer.itemId),
                ),
            )
        }
    }

    companion object {
        val key = SearchProviderKey("Event.Performers")
    }
}
