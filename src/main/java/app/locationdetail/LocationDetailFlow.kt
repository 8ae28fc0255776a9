/*
 * Turns each emission of an upstream set of favorite IDs into a LocationDetailState for one
 * location, or null when the repository has no location with locationId. On every emission it
 * reads the view model's localizer and repository again. It localizes the text fields, keeps only
 * the supplied tags the location names, and marks the location favorite when its ID is in the set.
 */
package app.locationdetail

import app.localization.text.localized
import com.allevan.lorroren.tags.DisplayableTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Vends a [LocationDetailState] for [MapsLocation] with [id] = [locationId]
 */
public class LocationDetailFlow internal constructor(
    private val upstream: Flow<Set<String>>,
    private val viewModel: LocationDetailViewModel,
    private val locationId: String,
    private val tags: List<DisplayableTag>
) : Flow<LocationDetailState?> {
    override suspend fun collect(collector: FlowCollector<LocationDetailState?>) {
        // Each favorites update triggers a fresh repository lookup and rebuild.
        upstream.collect { updatedFavorites ->
            val localizer = viewModel.localizer
            val location = viewModel.repository.findById(locationId)
            // A null is emitted rather than skipped, so collectors also learn when the location is
            // missing.
            collector.emit(
                location?.let {
                    // Tags keep the order of the supplied tags list. For example, supplied [A, B,
                    // C] and location tags {C, A} give [A, C].
                    LocationDetailState(
                        name = localizer.localized(it.name),
                        address = it.address?.let { localizer.localized(it) },
                        phone = it.phone?.let { localizer.localized(it) },
                        descriptionTitle = localizer.localized("maps.locationDetail.description_title"),
                        description = it.description?.let { localizer.localized(it) },
                        descriptionLines = it.descriptionLines,
                        tags = tags.filterTo(ArrayList()) { tag -> it.tags.contains(tag.name) },
                        widgetConfiguration = it.widgetConfiguration,
                        favorite = updatedFavorites.contains(locationId)
                    )
                }
            )
        }
    }
}
