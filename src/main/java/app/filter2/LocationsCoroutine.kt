package app.filter2

import app.favorites2.ListProvider
import app.maps2.MapsRepository

class LocationsCoroutine(val source: MapsRepository) : suspend () -> List<ListProvider.Element> {
    override suspend fun invoke(): List<ListProvider.Element> {
        // The tags stay a list (TAG predicates test each); the first image is the row's image.
        val mapped = source.getLocations().map { ListProvider.Element(
            it.id,
            it.order,
            it.name,
            it.subtitle,
            it.tags,
            it.images.firstOrNull()
        ) }
        return mapped
    }
}
