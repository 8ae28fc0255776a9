package com.allevan.maps.locationlist

import com.allevan.lorroren.list.initializer.ListLayoutData
import com.allevan.lorroren.list.initializer.ListLayoutInitializer
import com.allevan.lorroren.list.initializer.ListMode
import com.allevan.lorroren.navigation.feature.info.FeatureKey

class LocationListProvider : ListLayoutInitializer() {

    companion object {
        /**
         * Version 2 of the same key name that LocationListFeature registers as version 1.
         */
        val FEATURE_KEY = FeatureKey("Maps.LocationsList", 2)

        private const val providerName = "ListProvider.Locations"
        private const val myLocationsKey = "MyLocations"
        private const val idKey = "locationId"
    }

    override val key: FeatureKey = FEATURE_KEY

    /**
     * listMode is ignored here. Only the name varies with screenName; the type and action strings
     * are fixed.
     */
    override fun createAnalytics(listMode: ListMode, screenName: String): ListLayoutData.Analytics =
        ListLayoutData.Analytics(
            name = screenName,
            typeId = "locations_list",
            addToMyListAction = "my_locations/add",
            removeFromMyListAction = "my_locations/remove",
        )

    override fun getTrackingName(): String = myLocationsKey
    override fun getSubtitle(): String = providerName
    override fun getTitle(): String = idKey
}
