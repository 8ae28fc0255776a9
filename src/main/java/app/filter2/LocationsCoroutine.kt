package app.filter2

import app.favorites2.ListProvider
import app.maps2.MapsRepository

class LocationsCoroutine(val source: MapsRepository) : suspend () -> List<ListProvider.Element> {
    override suspend fun invoke(): List<ListProvider.Element> {
        // Tags become one string with the default ", " separator, so [a, b] gives "a, b".
        val mapped = source.getLocations().map { ListProvider.Element(
            it.id,
            it.order,
            it.name,
            it.subtitle,
            it.image,
            it.tags.joinToString()
        ) }
        return mapped
    }
}
