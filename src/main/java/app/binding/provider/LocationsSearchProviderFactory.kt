/*
 * Creates a LocationsSearchProvider from two untyped inputs, casting each one; an input of the
 * wrong type fails with ClassCastException.
 */
package app.binding.provider

import localization.Localization as LocalizationService
import app.maps2.MapsRepository
import com.allevan.maps.searchProvider.LocationsSearchProvider

object LocationsSearchProviderFactory {
    fun create(mapsRepository: Any, localization: Any): Any {
        return LocationsSearchProvider(
            mapsRepository = mapsRepository as MapsRepository,
            localization = localization as LocalizationService,
        )
    }
}
