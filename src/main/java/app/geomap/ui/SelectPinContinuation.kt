/*
 * Marks a tapped pin as selected by handing it to feature selection.
 */
package app.geomap.ui

import com.allevan.maps.geomap.data.MapData

internal suspend fun GeoMapFragment.selectPin(feature: MapData.Feature) {
    selectFeature(feature)
}
