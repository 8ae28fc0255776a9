/*
 * Contract for replacing the tracked regions and switching one region's monitored state by id.
 */
package app.batch

import com.allevan.core.location.recipe.Region

interface LocationManager {

    suspend fun updateRegions(regions: List<Region>)

    fun setRegionMonitored(regionId: Int, isNewState: Boolean)
}
