/*
 * Registers version 2 of "Maps.LocationsList" as a list-layout initializer with fixed analytics
 * for the locations list. Its trackingName, subtitle and title are filled from the private string
 * constants in the companion object.
 */
package com.allevan.maps.locationlist

import com.allevan.lorroren.list.initializer.ListLayoutData
import com.allevan.lorroren.list.initializer.ListLayoutInitializer
import com.allevan.lorroren.list.initializer.ListMode
import com.allevan.lorroren.navigation.feature.info.FeatureKey

class LocationListProvider : ListLayoutInitializer() {

    companion object {
        val FEATURE_KEY = FeatureKey("Maps.LocationsList", 2)

        private const val providerName = "ListProvider.Locations"
        private const val myLocationsKey = "MyLocations"
        private const val idKey = "locationId"
    }

    override val featureKey: FeatureKey = FEATURE_KEY

    /**
     * listMode is not read, so the analytics are the same in every mode and differ only by
     * screenName.
     */
    override fun createAnalytics(listMode: ListMode, screenName: String): ListLayoutData.Analytics =
        ListLayoutData.Analytics(
            screenName = screenName,
            screenCategory = "locations_list",
            addToFavoritesEventName = "my_locations/add",
            removeFromFavoritesEventName = "my_locations/remove",
        )

    override val trackingName: String = myLocationsKey
    override val subtitle: String = providerName
    override val title: String = idKey
}
