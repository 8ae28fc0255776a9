/*
 * Contract for a store that returns the last known location, streams nullable locations for an id
 * and request spec, takes regions to monitor, records a last-updated value and binds a batch
 * flush.
 */
package app.model

import android.location.Location
import app.batch.BatchFlush
import com.allevan.core.location.recipe.Region
import kotlinx.coroutines.flow.Flow

interface SyncRepository {
    suspend fun lastLocation(): Location?
    fun getPage(id: Long, cell: LocationRequestSpec): Flow<Location?>
    /**
     * setItems accepts the regions to monitor.
     */
    fun setItems(items: List<Region>)
    fun setLastUpdated(lastUpdated: Long)
    fun hasData(): Boolean
    fun bind(flush: BatchFlush)
}
