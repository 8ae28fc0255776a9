/*
 * Keeps the ids of tracked regions that contain the last known location in RegionsStore, and sends
 * a RegionsRemoteStateEntry when that set changes. updateRegions replaces the shared region set
 * and recomputes the stored ids, and setRegionMonitored adds or removes one id.
 */
package app.batch

import android.content.Context
import app.location.RegionsStore
import app.model.Accuracy
import app.model.LocationRequestSpec
import app.model.SyncRepository
import app.remotestate.RemoteStateWriter
import com.allevan.core.location.RegionsRemoteStateEntry
import com.allevan.core.location.recipe.Region
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.random.Random

internal class ConcreteLocationManager(
    private val database: SyncRepository,
    private val remoteStateStore: RemoteStateWriter,
    private val locationProvider: Provider<Context>,
    private val scope: CoroutineScope,
) : LocationManager {
    private val regions = mutableSetOf<Region>()

    override suspend fun updateRegions(regions: List<Region>) {
        database.bind(BatchFlush(regions, database))
        this.regions.clear()
        this.regions.addAll(regions)

        // Only when regions exist and the database holds no data does it start an un-awaited
        // fetch, and each emitted item rechecks the regions current at that time.
        if (this.regions.isNotEmpty() && !database.hasData()) {
            scope.async {
                database.getPage(Random.nextLong(), LocationRequestSpec(Accuracy.MEDIUM, 0L, 0L))
                    .collect {
                        checkDistanceToLastKnownLocation(this@ConcreteLocationManager.regions.toSet())
                    }
            }
        }

        checkDistanceToLastKnownLocation(this.regions.toSet())
    }

    override fun setRegionMonitored(regionId: Int, isNewState: Boolean) {
        val region = regions.firstOrNull { it.id == regionId } ?: return
        val newRegionId = region.id
        val monitoredRegions = RegionsStore(locationProvider.get()).monitoredRegions.toMutableSet()
        if (isNewState) {
            monitoredRegions.add(newRegionId)
        } else {
            monitoredRegions.remove(newRegionId)
        }
        saveMonitoredRegions(monitoredRegions)
    }

    private suspend fun checkDistanceToLastKnownLocation(regions: Set<Region>) {
        val regionsIdToReport = if (regions.isEmpty()) {
            setOf()
        } else {
            val lastLocation = database.lastLocation()
            if (lastLocation != null) {
                regions.filter {
                    // The bound is inclusive: distance 100 with radius 100 counts. Having no last
                    // location gives an empty set, which clears the stored ids.
                    lastLocation.distanceTo(it.location) <= it.radius
                }
            } else {
                listOf()
            }.map { it.id }.toSet()
        }
        saveMonitoredRegions(regionsIdToReport)
    }

    private fun saveMonitoredRegions(newValue: Set<Int>) {
        val storageReader = locationProvider.get()
        val store = RegionsStore(storageReader)
        // An unchanged set skips both writes, so repeated checks with the same result send nothing
        // remote.
        if (newValue == store.monitoredRegions) return
        RegionsStore(storageReader).monitoredRegions = newValue

        remoteStateStore.writeEntry(
            entry = RegionsRemoteStateEntry(regions = newValue),
            tag = null,
        )
    }
}
