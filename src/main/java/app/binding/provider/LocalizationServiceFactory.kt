/*
 * Wraps an untyped localization in a LocalMapsRepository, failing on a wrong type.
 */
package app.binding.provider

import app.maps2.LocalMapsRepository
import localization.Localization as LocalizationService

object LocalizationServiceFactory {
    fun create(api: Any): Any {
        return LocalMapsRepository(localization = api as LocalizationService)
    }
}
