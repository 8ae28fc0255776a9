/*
 * Builds a new PerformersSearchProvider from the repository, localization and route resolver on
 * each invoke, passing each one through by name; the import aliases only rename the types.
 */
package app.binding

import localization.Localization as LocalizationService
import com.allevan.event.performers.data.repository.PerformerRepository
import com.allevan.event.searchProvider.PerformersSearchProvider
import routing.RouteResolver as LinkResolver

object PerformersSearchProviderFactory {
    operator fun invoke(
        repository: PerformerRepository,
        localization: LocalizationService,
        linkResolver: LinkResolver,
    ): PerformersSearchProvider = PerformersSearchProvider(
        repository = repository,
        localization = localization,
        linkResolver = linkResolver,
    )
}
